/*
 * Shows the activity_youth_model layout only; initView and initData do nothing, and onCreate just
 * defers to the base class.
 */
package com.briretia.wadwzh.ui.activity;

import android.os.Bundle;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;

public class YouthModelActivity extends AppActivity{

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_youth_model;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
