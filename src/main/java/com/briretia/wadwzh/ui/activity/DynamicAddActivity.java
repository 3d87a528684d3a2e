/*
 * Composes and publishes a post made of text, up to nine images or a single video, the device
 * location and a public/private choice. At start, getLocation hands off through PermissionsAspect
 * with the location permissions in its annotation, and each fix arrives in onLocationReceived.
 * imageAdapter holds the picked media paths plus an "add" placeholder tile, and the pickers and
 * long-press deletes keep that placeholder in step. A right-bar tap uploads every non-placeholder
 * path one request at a time, joins the returned URLs into imageIds and then calls publishDynamic;
 * with nothing picked it posts at once. A selected video's path sits in the same list, so it goes
 * through the same upload.
 */
package com.briretia.wadwzh.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.Permissions;
import app.ui.callback.DynamicAddTask;
import app.ui.dialog.DialogListeners;
import app.ui.dialog.MenuDialogs;
import app.common.LocationHelper;

import com.hjq.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.RegexEditText;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.aop.PermissionsAspect;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.DynamicAddApi;
import com.briretia.wadwzh.http.api.UpdateImageApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.ImageAddAdapter;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *    desc   : 动态发表界面
 */
public class DynamicAddActivity extends AppActivity implements LocationHelper.LocationCallback {

    /**
     * Describes getLocation for the aspect runtime. It is built once in the static block and
     * reused on every call to make the per-call join point.
     */
    private static final JoinPoint.StaticPart getLocationJoinPoint;
    /**
     * Holds getLocation's Permissions annotation. It is looked up by reflection on the first call
     * and read from this field afterwards.
     */
    private static Annotation getLocationAnnotation;

    static {
        Factory factory = new Factory("DynamicAddActivity.java", DynamicAddActivity.class);
        // Records getLocation as a no-argument void method of this class. The resulting static
        // part is shared by all instances.
        getLocationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getLocation",
                "com.briretia.wadwzh.ui.activity.DynamicAddActivity", "", "", "", "void"), 122);
    }

    private AppCompatTextView numberText;
    private RegexEditText contentEdit;
    private RecyclerView imageListView;
    private SettingBar locationBar;
    private SettingBar openBar;
    private RadioButton openRadio;
    private SettingBar privacyBar;
    private RadioButton privacyRadio;

    private VideoSelectActivity.VideoBean selectedVideo;

    /**
     * Stays 0 until the first fix arrives. publishDynamic sends it by string concatenation, so the
     * default goes out as "0.0".
     */
    private double latitude = 0; //维度

    private double longitude = 0; //经度

    /**
     * Address sent with the post. It starts as the private text and is replaced by
     * LocationHelper.getAddress on each fix. It is sent whatever openType is, because the privacy
     * choice travels separately as openswitch.
     */
    private String locationText = "保密";

    /**
     * 1 means public and 0 means private. onClick toggles it, and it decides whether locationBar
     * shows the address.
     */
    private int openType = 1; //0 保密

    private ImageAddAdapter imageAdapter;
    private int maxLength = 200;
    /**
     * Uploaded URLs, each followed by ";". For example, two uploads give "u1;u2;". onRightClick
     * resets it before every attempt.
     */
    private String imageIds = "";

    /**
     * Non-empty only while the media list holds a chosen video. Tap and long-press behaviour
     * switch on it.
     */
    private String videoPath = "";

    /**
     * Sent as the post type. pickVideo sets it to "video", and picking images, cancelling a video
     * pick or deleting the video set it back to "bbs".
     */
    private String publishType = "bbs"; // bbs or video

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_add;
    }

    @Override
    public void initView() {
        contentEdit = findViewById(R.id.et_dynamic_add_conent);
        numberText = findViewById(R.id.tv_dynamic_add_num);
        imageListView = findViewById(R.id.rl_dynamic_details_add_list);
        locationBar = findViewById(R.id.sb_dynamic_add_location);
        openBar = findViewById(R.id.sb_dynamic_add_open);
        openRadio = findViewById(R.id.rb_dynamic_add_open);
        privacyBar = findViewById(R.id.sb_dynamic_add_privacy);
        privacyRadio = findViewById(R.id.rb_dynamic_add_privacy);
        // All four views route to onClick, so the row and its radio button act the same.
        setOnClickListener(openBar, openRadio, privacyBar, privacyRadio);
        imageAdapter = new ImageAddAdapter(this);
        imageAdapter.setOnItemClickListener(this::onItemClick);
        imageAdapter.setOnItemLongClickListener(this::onItemLongClick);
        imageListView.setAdapter(imageAdapter);

    }

    /**
     * 获取当前地址
     */
    @Permissions({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    @SuppressLint("MissingPermission")
    private void getLocation() {
        // Builds the runtime join point for this call, with this activity as both the executing
        // object and the target.
        JoinPoint joinPoint = Factory.makeJP(getLocationJoinPoint, this, this);
        try {
            Annotation annotation = getLocationAnnotation;
            // Lazy cache: reflection runs only while the field is still null.
            if (annotation == null) {
                annotation = DynamicAddActivity.class.getDeclaredMethod("getLocation").getAnnotation(Permissions.class);
                getLocationAnnotation = annotation;
            }
            // Hands the closure wrapping this activity and its join point to the aspect's around
            // advice, together with the annotation naming the fine and coarse location
            // permissions. The advice decides what runs next.
            PermissionsAspect.aspectOf().aroundJoinPoint(new DynamicAddTask(new Object[]{this, joinPoint})
                    .linkClosureAndJoinPoint(69648), (Permissions) annotation);
        } catch (Throwable throwable) {
            // Any Throwable from the reflection or the advice is rethrown unchecked, so a failure
            // surfaces as a crash instead of being dropped.
            throw new RuntimeException(throwable);
        }
    }

    @SuppressLint("MissingPermission")
    public static void startLocationUpdates(DynamicAddActivity activity, JoinPoint joinPoint) {
        // Either permission is enough. Without both, LocationHelper is asked to request permission
        // and no updates are registered.
        if (!LocationHelper.hasFinePermission() && !LocationHelper.hasCoarsePermission()) {
            LocationHelper.requestPermission();
        } else {
            LocationHelper.requestLocationUpdates(5000L, 5000L, activity);
        }
    }


    @Override
    public void initData() {
        // The single placeholder added here is what lets onItemClick see a count of 1 and offer
        // the video-or-image menu.
        getLocation();
        imageAdapter.addItem("add");
    }

    @Override
    public void onRightClick(View v) {
        // Cleared first so a repeated tap does not append new URLs to those from an earlier
        // attempt.
        imageIds = "";
        List<String> datas = new ArrayList<>();
        datas.addAll(imageAdapter.getData());
        // remove(Object) drops only the first match, which suffices because the list never holds
        // two placeholders.
        datas.remove("add");
        if (datas.isEmpty()) {
            publishDynamic();
        } else {
            uploadImages(datas);
        }
    }

    private void publishDynamic() {
        // Sends the text, imageIds, coordinates, address, openType and publishType. On success it
        // shows the server message and closes the screen.
        EasyHttp.j(this)
                .a(new DynamicAddApi()
                        .setContent(contentEdit.getText().toString())
                        .setImages(imageIds)
                        .setLatitude(latitude + "")
                        .setLongitude(longitude + "")
                        .setAddress(locationText)
                        .setOpenswitch(openType + "")
                        .setType(publishType))
                .s(new HttpCallback<HttpData<Void>>(this) {

                    @Override
                    public void J(HttpData<Void> data) {
                        toast(data.getMessage());
                        finish();
                    }

                });
    }

    /**
     * Fixes are handled in onLocationReceived; these two interface callbacks are left empty.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onLocationReceived(Location location) {
        // Each fix overwrites the coordinates and the address.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        locationText = LocationHelper.getAddress(latitude, longitude);
        // The address is shown only while the post is public; otherwise the private text stays
        // visible.
        locationBar.setRightText(openType == 1 ? locationText : "保密");
        // Stops further updates after a fix when coarse-location permission is held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.stopLocation();
        }
    }

    @Override
    public void onClick(View v) {
        // The open and private rows are kept mutually exclusive by hand, acting as a two-item
        // radio group.
        if (v == openBar || v == openRadio) {
            openRadio.setChecked(true);
            privacyRadio.setChecked(false);
            // Before any fix, this shows the default private text even though the post is public.
            locationBar.setRightText(locationText);
            openType = 1;
        } else if (v == privacyBar || v == privacyRadio) {
            openRadio.setChecked(false);
            privacyRadio.setChecked(true);
            locationBar.setRightText("保密");
            openType = 0;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same check as in onLocationReceived, so updates stop when the screen is destroyed.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.stopLocation();
        }
    }

    private void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (imageAdapter.getItem(position).equals("add")) {
            // The placeholder is removed before picking. Each pick callback re-adds it where
            // allowed, so the list never holds two.
            // Only a list holding just the placeholder offers the video/image choice. Once images
            // exist, only more images can be added.
            if (imageAdapter.getItemCount() == 1) {
                // Menu order matters: the listener treats index 0 as video and any other index as
                // images.
                List<String> menus = new ArrayList<>();
                menus.add("视频");
                menus.add("图片");

                new MenuDialogs.MenuDialog(this)
                        .setCancelText(getString(R.string.common_cancel))
                        .setItems(menus)
                        .setListener((dialog, index, data) -> {
                            imageAdapter.removeItem("add");
                            if (index == 0) {
                                pickVideo();
                            } else {
                                pickImages();
                            }
                        })
                        .show();
            } else {
                // With images already present, the placeholder is removed and the image picker
                // opens directly.
                imageAdapter.removeItem("add");
                pickImages();
            }
        } else {
            // A chosen video leaves the list holding only that path, with no placeholder, so any
            // non-placeholder tap plays it.
            if (!videoPath.equals("")) {
                new VideoPlayActivity.Builder()
                        .setFile(new File(videoPath))
                        .setOrientation(1)
                        .start(getActivity());
            } else {
                // The placeholder always sits last, after the images, so position still indexes
                // correctly into the list without it.
                List<String> datas = new ArrayList<>();
                datas.addAll(imageAdapter.getData());
                datas.remove("add");
                ImagePreviewActivity.start(getContext(), datas, position);
            }
        }
    }

    private boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
        if (imageAdapter.getItem(position).equals("add")) {
            // Returning false leaves a long-press on the placeholder unconsumed.
            return false;
        }
        if (!videoPath.equals("")) {
            new DialogListeners.Builder(this)
                    .setTitleText("提示")
                    .setMessage("确定要删除这条视频吗？")
                    .setListener(dialog -> {
                        // Deleting the video resets the type and path and leaves a single
                        // placeholder, which brings back the video-or-image choice.
                        publishType = "bbs";
                        videoPath = "";
                        imageAdapter.clearData();
                        imageAdapter.addItem("add");
                    })
                    .show();
            return true;
        }
        new DialogListeners.Builder(this)
                .setTitleText("提示")
                .setMessage("确定要删除张图片吗？")
                .setListener(dialog -> {
                    // position was captured at long-press time. If the list was full at nine
                    // images with no placeholder, one is restored.
                    imageAdapter.removeItem(position);
                    if (!imageAdapter.getData().contains("add")) {
                        imageAdapter.addItem("add");
                    }
                })
                .show();
        return true;
    }

    private void pickImages() {
        // The limit is computed after the placeholder was removed. For example, three images leave
        // room for 6, and an empty list allows 9.
        ImageSelectActivity.start(((BaseActivity) getContext()), 9 - imageAdapter.getItemCount(), new ImageSelectActivity.ImageSelectCallback() {
            @Override
            public void onSelected(List<String> data) {
                publishType = "bbs";
                // The placeholder is re-added only below nine items, so a full set of nine images
                // has none.
                imageAdapter.addData(data);
                if (imageAdapter.getItemCount() < 9) {
                    imageAdapter.addItem("add");
                }
            }

            @Override
            public void onCancel() {
                // Cancelling restores the placeholder that was removed before the picker opened.
                if (imageAdapter.getItemCount() < 9) {
                    imageAdapter.addItem("add");
                }
            }
        });
    }

    private void pickVideo() {
        VideoSelectActivity.start((BaseActivity) getContext(), new VideoSelectActivity.OnVideoSelectListener() {
            @Override
            public void onSelected(List<VideoSelectActivity.VideoBean> videoBeans) {
                publishType = "video";
                // Only the first selected video is used.
                selectedVideo = videoBeans.get(0);
                videoPath = videoBeans.get(0).getPath();
                // No placeholder follows a video, so nothing more can be added until the video is
                // deleted.
                imageAdapter.addItem(videoPath);
            }

            @Override
            public void onCancel() {
                publishType = "bbs";
                imageAdapter.addItem("add");
            }
        });
    }

    /**
     * Filled in the order responses arrive, which need not match selection order.
     */
    private List<String> imagesList;

    private void uploadImages(List<String> images) {
        imagesList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // One request per file, all fired together without waiting for the previous one.
            EasyHttp.j(this)
                    .a(new UpdateImageApi().setFile(new File(images.get(i))).setEvent("bbs"))
                    .s(new HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {

                        @Override
                        public void J(HttpData<UpdateImageApi.Bean> data) {
                            imagesList.add(data.getData().getUrl());
                            // The post goes out once the number of returned URLs equals the number
                            // of files. For example, with three files it is sent after the third
                            // URL arrives.
                            if (imagesList.size() == images.size()) {
                                for (int j = 0; j < imagesList.size(); j++) {
                                    imageIds += (imagesList.get(j) + ";");
                                }
                                publishDynamic();
                            }
                        }

                    });
        }
    }

}
