/*
 * Collects a user's profile (nickname, gender, birthday, optional avatar and location) and submits
 * it to the server before moving to the home screen. initView binds the views and their clicks.
 * When CardConfig.isVis is set, initData either asks for location permission or starts a location
 * request through the handler, and location callbacks then fill latitude, longitude and region.
 * Picking an avatar runs the image picker, a square crop and an upload, leaving the returned URL
 * in avatarUrl. submitInfo validates the form, sends every collected field, saves the returned
 * token and profile with SpConfigUtils and opens HomeActivity.
 */
package com.briretia.wadwzh.ui.activity;

import android.util.Log;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import app.aop.LogAnnotation;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.FileContentResolver;
import com.hjq.permissions.XXPermissions;

import com.hjq.base.BaseDialog;
import com.hjq.widget.view.ClearEditText;
import com.briretia.wadwzh.R;
import app.aop.SingleClick;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.http.api.UpdateImageApi;
import com.briretia.wadwzh.http.api.UserInfoUpdateApi;
import app.imageload.ImageLoader;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import app.ui.dialog.DateDialog;
import app.common.ClipboardUtils;
import app.common.LocationHelper;
import app.common.RoomUtils;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.List;

/**
 * 完善信息
 */

public class PerfectInformationActivity extends AppActivity implements LocationHelper.LocationCallback {

    private RelativeLayout faceLayout;
    private AppCompatImageView faceImage, menIcon, womenIcon;
    private ClearEditText nicknameInput, inviteCodeInput;
    private AppCompatTextView birthdayText;
    private AppCompatButton commitButton;

    /**
     * Stays empty until an upload succeeds, so a profile submitted without picking a picture sends
     * an empty avatar.
     */
    private String avatarUrl = "";
    /**
     * Sent as the city and kept at this default unless a location fix arrives; latitude and
     * longitude likewise stay 0 and are sent as "0.0".
     */
    private String region = "全国";
    /**
     * -1 means no gender chosen and blocks submitInfo; the men icon sets 0 and the women icon sets
     * 1, and the number is sent as the gender string.
     */
    private int sex = -1;
    /**
     * Age in whole years, derived from the picked birthday by updateBirthday and sent as the age
     * field.
     */
    private String birthdayTime = "";
    private double latitude = 0;
    private double longitude = 0.0;

    /**
     * Runs on the main thread and handles only message 0, which starts location updates; it is
     * posted when permission is already held and again after the permission result.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                requestLocation();
            }
        }
    };

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, because Android will not
     * start an activity from it without a task.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, PerfectInformationActivity.class);
        intent.putExtra("type", data);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_information;
    }

    @Override
    public void initView() {
        faceLayout = findViewById(R.id.rl_perfect_info_face);
        faceImage = findViewById(R.id.iv_perfect_info_face);
        menIcon = findViewById(R.id.iv_perfect_info_men);
        womenIcon = findViewById(R.id.iv_perfect_info_women);
        nicknameInput = findViewById(R.id.et_perfect_info_nickname);
        birthdayText = findViewById(R.id.et_perfect_info_birthday);
        inviteCodeInput = findViewById(R.id.et_perfect_info_code);
        commitButton = findViewById(R.id.btn_perfect_info_commit);
        setOnClickListener(faceLayout, menIcon, womenIcon, birthdayText, commitButton);
    }

    @Override
    public void initData() {
        // Stored coordinates are cleared each time the screen opens, so values saved earlier are
        // not reused.
        SpConfigUtils.setLatitude("");
        SpConfigUtils.setLongitude("");
        // Neither gender starts selected, which matches sex = -1.
        menIcon.setSelected(false);
        womenIcon.setSelected(false);
        if (CardConfig.isVis){
            //        一开始就请求授权原生定位
            if (!com.hjq.permissions.XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            } else {
                handler.sendEmptyMessage(0);
            }
        }

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == faceLayout) {
            // Both storage permissions must be held. Otherwise they are requested, and
            // StoragePermissionCallback opens the picker once they are granted, so both paths end
            // in cropping the first picked path.
            if (!XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    !XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                XXPermissions.with(this)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new StoragePermissionCallback(this));
            } else {
                ImageSelectActivity.start(this, this::cropSelectedImage);
            }
        } else if (view == menIcon) {
            menIcon.setSelected(true);
            womenIcon.setSelected(false);
            sex = 0;
        } else if (view == womenIcon) {
            menIcon.setSelected(false);
            womenIcon.setSelected(true);
            sex = 1;
        } else if (view == birthdayText) {
            // The dialog opens at 2002-01-01, and its listener updateBirthday fills both the text
            // and birthdayTime.
            new DateDialog.Builder(this)
                    .setTitleText(getString(R.string.date_title))
                    .setConfirmText(getString(R.string.common_confirm))
                    .setCancelText(getString(R.string.common_cancel))
                    .setDate("2002-01-01")
                    .setListener(this::updateBirthday).show();
        } else if (view == commitButton) {
            submitInfo();
        }
    }

    /**
     * Counts attempts for the current submission and is reset to 1 after a success or after giving
     * up.
     */
    public int retryCount = 1;
    /**
     * 完善信息
     */
    private void submitInfo() {
        // Checks run in the order nickname, birthday, gender, and only the first missing value is
        // reported.
        if (nicknameInput.getText().toString().isEmpty()) {
            toast(getString(R.string.perfect_information_name_hint));
        } else if (birthdayText.getText().toString().isEmpty()) {
            toast(getString(R.string.perfect_information_birthday_hint));
        } else if (sex == -1) {
            toast(getString(R.string.perfect_information_sex_hint));
        } else {
            String xx = "" + sex;
            // The request carries a fixed channel string alongside the form values and whatever
            // location has arrived by this point.
            EasyHttp.j(this)
                    .a(new UserInfoUpdateApi().setNickname(nicknameInput.getText().toString()).setGender(xx)
                            .setChannel("xiaomi-yywx")
                            .setBirthday(birthdayText.getText().toString()).setAvatar(avatarUrl).setCity(region).setLng("" + longitude).setLat("" + latitude).setAge(birthdayTime))
                    .s(new HttpCallback<HttpData<UserInfoUpdateApi.Bean>>(this) {
                        @Override
                        public void T0(Exception e) {
                            // Only an "Unauthorized" failure is retried, by calling submitInfo
                            // again, which rebuilds the request from the current form. Starting at
                            // 1, the count reaches 5 after four retries, so five requests are sent
                            // before the toast. Other errors go to the default handling.
                            if (e.getMessage().equals("Unauthorized")) {
                                if (retryCount == 5) {
                                    retryCount = 1;
                                    toast("信息提交失败,请稍后再试");
                                } else {
                                    retryCount++;
                                    submitInfo();
                                }
                            } else {
                                super.T0(e);
                            }
                        }
                        @Override
                        public void J(HttpData<UserInfoUpdateApi.Bean> data) {
                            retryCount = 1;
                            // The returned user info replaces the stored token, avatar, nickname
                            // and gender before the home screen opens and this screen closes.
                            SpConfigUtils.setToken(data.getData().getUserinfo().getToken());
                            SpConfigUtils.setAvatar(data.getData().getUserinfo().getAvatar());
                            SpConfigUtils.setNickname(data.getData().getUserinfo().getNickname());
                            SpConfigUtils.setGender(data.getData().getUserinfo().getGender());
                            HomeActivity.start(getContext());
                            finish();
                        }
                    });
        }
    }

    /**
     * Only the first selected path is used.
     */
    public void cropSelectedImage(List<String> imageList) {
        cropImage(new File(imageList.get(0)));
    }

    void cropImage(File imageFile) {
        // The 1:1 aspect gives a square avatar.
        ImageCropActivity.start(this, imageFile, 1, 1, new ImageCropActivity.ImageCropCallback(){
            @Override
            public void onCropped(Uri imageUri, String mimeType) {
                File imageFile;
                // From API 29 the cropped Uri is passed to FileContentResolver with its mime type. Below that it
                // is read as a file URI, falling back to the raw string as a path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imageFile = new FileContentResolver(getActivity(),imageUri,mimeType);
                } else {
                    try {
                        imageFile = new File(new URI(imageUri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        imageFile = new File(imageUri.toString());
                    }
                }
                uploadAvatar(imageFile, true);
            }

            @Override
            public void onError(String msg) {
                // If cropping fails, the original uncropped file is uploaded instead.
                uploadAvatar(imageFile, false);
            }
        });
    }

    private void uploadAvatar(File avatarFile, boolean isCropped) {
        EasyHttp.j(this)
                .a(new UpdateImageApi().setFile(avatarFile).setEvent("header"))
                .s(new HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UpdateImageApi.Bean> data) {
                        // The URL is kept for submitInfo, and the image is shown center-cropped
                        // and then clipped to a circle.
                        avatarUrl = data.getData().getUrl();
                        ImageLoader.withActivity(getActivity()).load(data.getData().getUrl())
                                .transform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new CircleCrop()))
                                .into(faceImage);
                    }
                });
    }

    @SuppressLint("MissingPermission")
    private void requestLocation() {
        try {
            // Any exception from the helper is printed and ignored, so without location the form
            // still submits with the default region and zero coordinates.
            LocationHelper.requestLocationUpdates(5 * 1000, 5 * 1000, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onLocationReceived(Location location) {
        // Each fix overwrites the coordinates and resolves region from them. With coarse
        // permission held, updates then stop, so normally only the first fix is kept.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        region = LocationHelper.getAddress(latitude, longitude);
        Log.e("获取位置==", latitude + "==" + longitude + "==" + region);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.stopLocation();
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates stop when the screen goes away, behind the same coarse-permission check
        // as onLocationReceived.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.stopLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // The handler is messaged for every returned entry, whether or not it was granted;
                // requestLocation absorbs any failure in its catch.
                for (int j = 0; j < permissions.length; j++) {
                    if (grantResults[j] == PackageManager.PERMISSION_GRANTED) {
                        //                        一开始就请求授权后 这里有权限
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }
                break;
        }
    }

    public void updateBirthday(BaseDialog dialog, int year, int month, int day) {
        // The text is not zero-padded, so 2002, 1, 5 shows "2002-1-5". The month is treated as
        // 1-based while Calendar.MONTH is 0-based, hence month - 1, which sets 5 January 2002 for
        // the age calculation.
        birthdayText.setText(year + "-" + month + "-" + day);
        Calendar last = Calendar.getInstance();
        last.set(Calendar.YEAR, year);
        last.set(Calendar.MONTH, month - 1);
        last.set(Calendar.DAY_OF_MONTH, day);
        birthdayTime = "" + (RoomUtils.getAgeYears(last));
    }
}
