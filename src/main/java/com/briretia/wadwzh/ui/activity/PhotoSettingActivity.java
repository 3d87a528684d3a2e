/*
 * Shows a photo-lock switch whose starting state comes from the "photo_lock" extra that start puts
 * in the intent. Turning the switch on opens a price dialog fed by the list that initData loads,
 * and picking a price sends a lock request with isLock "1" and that price. Turning it off sends
 * the same request with isLock "2" and price "0". The priceList field is the state shared between
 * the load callback and the dialog, so the dialog gets whatever list the field holds when the
 * switch is flipped.
 */
package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Switch;

import app.aop.CheckNetAnnotation;
import app.aop.LogAnnotation;
import app.ui.dialog.PhotoLockDialog;
import app.ui.dialog.UploadTipsDialog;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.UserPhotoSettingApi;
import com.briretia.wadwzh.http.model.HttpData;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册设置
 */
public class PhotoSettingActivity extends AppActivity  {

    @CheckNetAnnotation
    @LogAnnotation
    public static void start(Context context,int  islock) {
        Intent intent = new Intent(context, PhotoSettingActivity.class);
        intent.putExtra("photo_lock", islock);
        // A context that is not an Activity has no task to start into, so Android needs
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    private Switch toolSwitch;
    private Switch authSwitch;
    private UploadTipsDialog uploadTipsDialog;
    private PhotoLockDialog lockDialog;
    private List<String> priceList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_setting;
    }

    @Override
    public void initView() {
        toolSwitch = findViewById(R.id.tool_switch);
        authSwitch = findViewById(R.id.auth_switch);
        // Only the value 1 counts as locked; any other value, such as 2, leaves the switch off.
        toolSwitch.setChecked(getInt("photo_lock") == 1);
        toolSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                lockDialog = new PhotoLockDialog(this, R.style.home_vip_dialog, priceList);
                lockDialog.show();
                lockDialog.setSelectListener(price -> applyLock(price));
                // Resetting the switch to off fires this same listener with isChecked false, so
                // cancelling the dialog also runs cancelLock.
                lockDialog.setOnCancelListener(dialog -> toolSwitch.setChecked(false));
            } else {
               cancelLock();

            }
        });
    }

    @Override
    public void initData() {
        loadPriceList();
    }
    private void loadPriceList() {

        EasyHttp.j(this)
                .c("userattr/photo_lock_price")
                .s(new HttpCallback<HttpData<List<String>>>(this) {
                    @Override
                    public void J(HttpData<List<String>> data) {
                        // A new list replaces the old one on each load, so reloading does not
                        // append duplicate prices.
                        priceList =new ArrayList<>();
                        priceList.addAll(data.getData());
                    }
                });
    }

    private void applyLock(String price) {
        EasyHttp.j(this)
                .a(new UserPhotoSettingApi().setIsLock("1").setPrice(price))
                .s(new HttpCallback<HttpData<UserPhotoSettingApi.Bean>>(this) {
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // Setting the switch back to off also triggers the switch listener, which
                        // sends the unlock request through cancelLock.
                        toolSwitch.setChecked(false);
                    }


                    @Override
                    public void J(HttpData<UserPhotoSettingApi.Bean> data) {
                        toast(data.getMessage());

                    }
                });
    }
    private void cancelLock() {
        EasyHttp.j(this)
                .a(new UserPhotoSettingApi().setIsLock("2").setPrice("0"))
                .s(new HttpCallback<HttpData<UserPhotoSettingApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UserPhotoSettingApi.Bean> data) {


                    }
                });
    }
}
