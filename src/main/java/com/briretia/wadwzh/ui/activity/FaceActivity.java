package com.briretia.wadwzh.ui.activity;

import android.view.View;

import com.briretia.wadwzh.R;
import app.aop.Permissions;
import app.aop.SingleClick;
import com.briretia.wadwzh.app.AppActivity;

/**
 *    desc   : 拍照认证
 */
public class FaceActivity extends AppActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_face;
    }

    @Override
    public void initView() {
        setOnClickListener(R.id.tv_face_next);
    }

    @Permissions({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA"})
    @Override
    public void initData() {
    }



    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_face_next) {
            FaceDetectionActivity.start(getContext());
            finish();
        }
    }
}
