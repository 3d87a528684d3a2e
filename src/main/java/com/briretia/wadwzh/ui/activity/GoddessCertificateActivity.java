/*
 * Builds and posts a "certified goddess" entry. initData shows the stored nickname and a
 * circle-cropped avatar, then starts a location request. onRightClick renders imageLayout to a PNG
 * in the album and uploads it. The upload response's URL is posted through DynamicAddApi with the
 * fixed content text. Location fixes arrive asynchronously through onLocationReceived and
 * overwrite the latitude, longitude and address fields that submitCertificate reads. A post sent
 * before any fix therefore carries the defaults. The activity finishes inside the post request's
 * callback J.
 */
package com.briretia.wadwzh.ui.activity;

import android.util.Log;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import app.aop.LogAnnotation;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.briretia.wadwzh.R;
import app.aop.Permissions;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.DynamicAddApi;
import com.briretia.wadwzh.http.api.UpdateImageApi;
import app.imageload.ImageLoader;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import app.common.LocationHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 女神认证
 */
public class GoddessCertificateActivity extends AppActivity implements LocationHelper.LocationCallback {

    private RelativeLayout imageLayout;
    private ImageView userIconView;
    private TextView userNameView;

    /**
     * Overwritten by each onLocationReceived call; submitCertificate turns them into strings by
     * concatenation, so with no fix both coordinates are sent as "0.0".
     */
    private double latitude = 0;
    private double longitude = 0;
    private String address = "保密";
    /**
     * Empty until an upload response's J sets it; submitCertificate is only called after that
     * assignment.
     */
    private String imageUrl = "";
    /**
     * Posted as is, including the HTML font tag that colours the two hashtags.
     */
    private String content = "<font color=\"#FD7DFC\"> #官方认证女神 #颜值天花板</font> " +
            "要酷，要美，要做所有人的女神，我的真人盲盒已经准备好了，希望在最美的时光遇到最好的你，快来拆我的盲盒吧~";

    @Override
    public int getLayoutId() {
        return R.layout.activity_goddess_certificate;
    }

    @Override
    public void initView() {
        imageLayout = findViewById(R.id.rl_img);
        userIconView = findViewById(R.id.goddess_user_icon);
        userNameView = findViewById(R.id.goddess_user_name);
    }

    @Override
    public void onRightClick(View view) {
        View createBitmap = imageLayout;
        // view2Bitmap draws imageLayout as currently displayed. A null result from save2Album ends
        // the click with no upload and no post.
        File file = ImageUtils.save2Album(ConvertUtils.view2Bitmap(createBitmap), Bitmap.CompressFormat.PNG);
        if (file == null) {
            return;
        }
        Log.e("文件==", file.getAbsolutePath());
        uploadImages(Arrays.asList(file.getAbsolutePath()));
    }

    @Permissions({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    @Override
    public void initData() {
        userNameView.setText(SpConfigUtils.getNickname());
        ImageLoader.withFragmentActivity(GoddessCertificateActivity.this).load(SpConfigUtils.getAvatar()).circleCrop().into(userIconView);
        requestLocation();
    }

    @SuppressLint("MissingPermission")
    private void requestLocation() {
        // Updates are requested only when the GPS or network provider is on. Otherwise the user is
        // sent to location settings, nothing is requested here, and the default coordinates and
        // address stay in place.
        if (LocationHelper.isGpsEnabled() || LocationHelper.isNetworkEnabled()) {
            LocationHelper.requestLocationUpdates(5000, 5000, this);
        } else {
            LocationHelper.openLocationSettings();
        }
    }

    @Override
    public void onDestroy() {
        // Stops updates before teardown so fixes no longer reach this activity's callback.
        LocationHelper.stopLocation();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onLocationReceived(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // The address is looked up from the new coordinates, replacing the default value.
        address = LocationHelper.getAddress(latitude, longitude);
        // Updates stop after the first fix only when coarse location permission is granted.
        // Otherwise later fixes keep overwriting the three fields, and a post uses whichever fix
        // came last.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.stopLocation();
        }
    }

    private void uploadImages(List<String> pathList) {
        // Each path gets its own upload, and each upload's J sets imageUrl and calls
        // submitCertificate, so the number of posts equals the number of paths; onRightClick
        // passes exactly one.
        for (int i = 0; i < pathList.size(); i++) {
            EasyHttp.j(GoddessCertificateActivity.this).a(new UpdateImageApi()
                    .setFile(new File(pathList.get(i))).setEvent("bbs")).s(new HttpCallback<HttpData<UpdateImageApi.Bean>>(GoddessCertificateActivity.this) {
                @Override
                public void J(HttpData<UpdateImageApi.Bean> data) {
                    imageUrl = data.getData().getUrl();
                    submitCertificate();
                }
            });
        }
    }

    private void submitCertificate() {
        // Latitude and longitude are sent as their decimal text, e.g. 31.25 becomes "31.25";
        // setOpenswitch always receives "1".
        EasyHttp.j(GoddessCertificateActivity.this).a(new DynamicAddApi()
                        .setContent(content).setImages(imageUrl).setLatitude("" + latitude).setLongitude("" + longitude)
                        .setAddress(address).setOpenswitch("1"))
                .s(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void J(HttpData<Void> Data) {
                        // The server message is shown first, then the activity closes.
                        toast(Data.getMessage());
                        finish();
                    }
                });
    }

}
