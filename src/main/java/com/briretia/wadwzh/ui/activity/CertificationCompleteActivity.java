package com.briretia.wadwzh.ui.activity;

import android.view.View;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;

/**
 *    desc   : 认证完成
 */
public class CertificationCompleteActivity extends AppActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_complete;
    }

    @Override
    public void initView() {
        setOnClickListener(R.id.certification_complete_tv);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.certification_complete_tv) {
            finish();
        }
    }
}
