/*
 * Builds the form for publishing an activity from these fields: a theme picked from a
 * server-loaded list, a date plus time-of-day slot, an expected-partner label, up to nine images
 * and the device location. initData starts the location request and the theme and tag loads, so
 * those values arrive asynchronously while the user edits. On commit, each selected image is
 * uploaded in its own request. The returned URLs are joined into imageUrls, and only then is
 * ActivityAddApi sent with the bar texts and coordinates. The screen closes once the server
 * replies.
 */
package com.briretia.wadwzh.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.aop.Permissions;
import app.aop.SingleClick;
import app.common.LocationHelper;
import app.ui.callback.ActivitiesAddTask;
import app.ui.dialog.DateDialog;
import app.ui.dialog.LabelListDialog;
import app.ui.dialog.MenuDialogs;

import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.SettingBar;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.aop.PermissionsAspect;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.ActivityAddApi;
import com.briretia.wadwzh.http.api.ActivityThemeApi;
import com.briretia.wadwzh.http.api.GetTagsApi;
import com.briretia.wadwzh.http.api.UpdateImageApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.ImageAddAdapter;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ActivitiesAddActivity extends AppActivity
        implements LocationHelper.LocationCallback {

    /**
     * Static description of getLocation's execution, built once in the static block and passed
     * with each call into PermissionsAspect.
     */
    private static final JoinPoint.StaticPart getLocationJoinPoint;
    private static Annotation getLocationAnnotation;

    static {
        // The Factory records this class and source name, and makeSJP describes getLocation's
        // method signature for the join point.
        Factory factory = new Factory("ActivitiesAddActivity.java", ActivitiesAddActivity.class);
        getLocationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getLocation",
                "com.briretia.wadwzh.ui.activity.ActivitiesAddActivity", "", "", "", "void"), 88);
    }

    // ============================= 字段 =============================
    private List<String> themeList;
    private AppCompatButton commitButton;
    /**
     * Holds the picked date as text such as "5月20日" until a slot is chosen; while still empty, the
     * time bar shows only the slot.
     */
    private String selectedDate = "";
    private SettingBar themeBar, objectBar, timeBar;
    private RecyclerView imageRecyclerView;
    private ImageAddAdapter imageAdapter;
    /**
     * Stays null until loadTags stores a non-null response, and is handed to LabelListDialog as it
     * stands.
     */
    private GetTagsApi.Bean tagsBean;
    /**
     * Recreated for every upload batch; each upload handler appends its returned URL here.
     */
    private List<String> uploadedUrls;
    /**
     * Semicolon-prefixed list of uploaded image URLs sent with the activity; cleared on each
     * commit tap.
     */
    private String imageUrls = "";
    /**
     * Both coordinates stay 0.0 until a fix arrives, and would then be sent as "0.0".
     */
    private double latitude;
    private double longitude;

    // ============================= 申请权限后的入口 =============================
    @Override
    public void onLocationReceived(Location location) {
        latitude  = location.getLatitude();
        longitude = location.getLongitude();
        //获取到定位信息后，停止定位
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates stop after the first stored fix; the call is made only while coarse location
            // is granted.
            LocationHelper.stopLocation();
        }
    }

    @Permissions({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    @SuppressLint("MissingPermission")
    private void getLocation() {
        // Builds the runtime join point for this call, with this activity as both the executing
        // and the target object.
        JoinPoint joinPoint = Factory.makeJP(getLocationJoinPoint, this, this);
        try {
            Annotation annotation = getLocationAnnotation;
            if (annotation == null) {
                annotation = ActivitiesAddActivity.class.getDeclaredMethod("getLocation").getAnnotation(Permissions.class);
                getLocationAnnotation = annotation;
            }
            // Control passes to PermissionsAspect with a closure around this call and the
            // annotation listing fine and coarse location; what runs next is decided by that
            // aspect.
            PermissionsAspect.aspectOf().aroundJoinPoint(new ActivitiesAddTask(new Object[]{this, joinPoint})
                    .linkClosureAndJoinPoint(69648), (Permissions) annotation);
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, is rethrown wrapped in a
            // RuntimeException.
            throw new RuntimeException(throwable);
        }
    }

    @SuppressLint("MissingPermission")
    public static void startLocationUpdates(ActivitiesAddActivity activity, JoinPoint joinPoint) {
        // With neither GPS nor network provider on, the user is sent to location settings and no
        // updates are requested; nothing here retries afterwards.
        if (!LocationHelper.isGpsEnabled() && !LocationHelper.isNetworkEnabled()) {
            LocationHelper.openLocationSettings();
            return;
        }
        // 请求定位更新
        LocationHelper.requestLocationUpdates(5000, 5000, activity);
    }

    @Override
    public void onLocationChanged(Location location) {}

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    // ============================= AppActivity =============================
    @Override
    @SuppressLint("MissingPermission")
    public void onDestroy() {
        // Updates are stopped on destroy under the same coarse-permission guard as in
        // onLocationReceived.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.stopLocation();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activities_add;
    }

    @Override
    public void initView() {
        themeBar = findViewById(R.id.sb_activities_add_theme);
        timeBar = findViewById(R.id.sb_activities_add_time);
        objectBar = findViewById(R.id.sb_activities_add_object);
        commitButton = findViewById(R.id.btn_activities_add_commit);
        imageRecyclerView = findViewById(R.id.rl_activities_add_img);

        imageAdapter = new ImageAddAdapter(this);
        // Image taps go to onImageItemClick with the tapped position.
        imageAdapter.setOnItemClickListener((rv, v, pos) -> onImageItemClick(rv, v, pos));
        imageRecyclerView.setAdapter(imageAdapter);

        setOnClickListener(commitButton, themeBar, timeBar, objectBar);
    }

    @Override
    public void initData() {
        // Location is requested first; the theme and tag requests that follow are asynchronous, so
        // their results can arrive in any order.
        getLocation();
        themeList = new ArrayList<>();
        // The "add" string marks the add-image tile and is filtered out wherever real image paths
        // are needed.
        imageAdapter.addItem("add");
        loadThemes();
        loadTags();
    }

    // ============================= 数据加载 =============================
    private void loadThemes() {
        // Requests page 1 of themes; the handler copies each item's content into themeList, so
        // opening the theme dialog before the reply shows an empty list.
        ActivityThemeApi api = new ActivityThemeApi().withDefaultListRows().setPage("1");
        EasyHttp.j(this).a(api).s(new HttpCallback<HttpData<ActivityThemeApi.Bean>>(this) {
            @Override
            public void J(HttpData<ActivityThemeApi.Bean> result) {
                // Only emptiness of the nested list is checked; it must not be null.
                if (!result.getData().getData().isEmpty()) {
                    for (int i = 0; i < result.getData().getData().size(); i++) {
                        themeList.add(result.getData().getData().get(i).getContent());
                    }
                }
            }
        });
    }

    private void loadTags() {
        GetTagsApi api = new GetTagsApi().setDefaultListRows().setPage("1");
        EasyHttp.j(this).a(api).s(new HttpCallback<HttpData<GetTagsApi.Bean>>(this) {
            @Override
            public void J(HttpData<GetTagsApi.Bean> result) {
                // A null body leaves tagsBean unchanged, still null if no earlier reply set it.
                if (result.getData() != null) {
                    tagsBean = result.getData();
                }
            }
        });
    }

    private void onImageItemClick(RecyclerView rv, View v, int pos) {
        // Tapping the "add" tile opens the picker; any other tile opens the preview.
        if (imageAdapter.getItem(pos).equals("add")) {
            imageAdapter.removeItem("add");
            // The marker is removed first so getItemCount counts only images: with 3 images the
            // picker allows 9 - 3 = 6 more.
            ImageSelectActivity.start((BaseActivity) getContext(),
                    9 - imageAdapter.getItemCount(), new ImageSelectActivity.ImageSelectCallback() {
                        @Override
                        public void onSelected(List<String> data) {
                            imageAdapter.addData(data);
                            // The add tile comes back only while fewer than nine images are held,
                            // so at nine it is gone.
                            if (imageAdapter.getItemCount() < 9) imageAdapter.addItem("add");
                        }
                        @Override
                        public void onCancel() {
                            if (imageAdapter.getItemCount() < 9) imageAdapter.addItem("add");
                        }
                    });
        } else {
            // The preview gets a copy of the adapter data without the marker, plus the tapped
            // position.
            ArrayList<String> data = new ArrayList<>();
            data.addAll(imageAdapter.getData());
            data.remove("add");
            ImagePreviewActivity.start(getContext(), data, pos);
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == commitButton) {
            // Cleared on every commit so a second tap does not append onto URLs from an earlier
            // attempt.
            imageUrls = "";
            ArrayList<String> data = new ArrayList<>();
            data.addAll(imageAdapter.getData());
            data.remove("add");
            // Without images the activity is submitted at once with an empty imageUrls; otherwise
            // submission waits for the uploads.
            if (data.isEmpty()) submitActivity();
            else uploadImages(data);
        } else if (view == themeBar) {
            showThemeDialog();
        } else if (view == timeBar) {
            showDateDialog();
        } else if (view == objectBar) {
            showObjectDialog();
        }
    }

    private void showTimeSlotDialog() {
        // Four time-of-day choices; the chosen one is appended to selectedDate by
        // onTimeSlotSelected.
        List<String> items = new ArrayList<>();
        items.add("一整天"); items.add("上午"); items.add("下午"); items.add("晚上");
        new MenuDialogs.MenuDialog(this)
                .setGravity(Gravity.CENTER).setCancelText(null)
                .setItems(items)
                .setListener((BaseDialog dialog, int position, String s) -> onTimeSlotSelected(dialog, position, s)).show();
    }

    private void showObjectDialog() {
        // The dialog is shown before its title and commit listener are set; the committed label
        // text becomes the object bar's right text.
        LabelListDialog vipDialog = new LabelListDialog(this, R.style.home_vip_dialog, tagsBean);
        vipDialog.show();
        vipDialog.setTitleText("期望对象");
        vipDialog.setCommitListener(new LabelListDialog.OnCommitListener() {
            @Override
            public void onCommit(String text) {
                objectBar.setRightText(text);
            }
        });
    }

    private void showThemeDialog() {
        new MenuDialogs.MenuDialog(this)
                .setCancelText(getString(R.string.common_cancel))
                .setItems(themeList)
                .setListener((BaseDialog dialog, int position, String s) -> onThemeSelected(dialog, position, s)).show();
    }

    private void showDateDialog() {
        // Opens on the current time; a chosen date leads straight into the time-slot dialog
        // through onDateSelected.
        new DateDialog.Builder(this, 2021)
                .setTitleText(getString(R.string.date_title))
                .setConfirmText(getString(R.string.common_confirm))
                .setCancelText(getString(R.string.common_cancel))
                .setDate(TimeUtils.getNowMills())
                .setListener((dialog, year, month, day) -> onDateSelected(dialog, year, month, day)).show();
    }

    // ============================= 上传图片 =============================
    private void uploadImages(List<String> data) {
        // All uploads start together, one request per path, each tagged with the event "bbs".
        uploadedUrls = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            UpdateImageApi api = new UpdateImageApi().setFile(new File(data.get(i))).setEvent("bbs");
            EasyHttp.j(this).a(api).s(new HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {
                @Override
                public void J(HttpData<UpdateImageApi.Bean> result) {
                    // URLs are added in reply order, which need not match selection order.
                    uploadedUrls.add(result.getData().getUrl());
                    // 全部图片上传完成后拼接地址并提交
                    if (uploadedUrls.size() == data.size()) {
                        for (int x = 0; x < uploadedUrls.size(); x++) {
                            imageUrls += ";" + uploadedUrls.get(x);
                        }
                        submitActivity();
                    }
                }
            });
        }
    }

    // ============================= 提交 =============================
    private void submitActivity() {
        // Sends the current right texts of the three bars, the joined URLs and the coordinates as
        // strings, e.g. 31.2 becomes "31.2".
        ActivityAddApi api = new ActivityAddApi()
                .setActTheme(themeBar.getRightText().toString())
                .setActTime(timeBar.getRightText().toString())
                .setActOther(objectBar.getRightText().toString())
                .setActImages(imageUrls)
                .setLat(latitude + "").setLng(longitude + "");
        EasyHttp.j(this).a(api).s(new HttpCallback<HttpData<Void>>(this) {
            @Override
            public void J(HttpData<Void> result) {
                // The server message is toasted and the screen closes after the reply.
                toast(result.getMessage());
                finish();
            }
        });
    }

    // ============================= 回调 =============================
    public void onThemeSelected(BaseDialog dialog, int position, String s) {
        themeBar.setRightText(s);
    }

    public void onTimeSlotSelected(BaseDialog dialog, int position, String data) {
        // With date "5月20日" and slot "上午", the bar shows "5月20日上午".
        timeBar.setRightText(selectedDate + data);
    }

    public void onDateSelected(BaseDialog dialog, int year, int month, int day) {
        // Uses month exactly as the dialog reports it, joined with the Chinese month and day
        // characters, then asks for the time slot.
        selectedDate = month + "月" + day + "日";
        showTimeSlotDialog();
    }
}
