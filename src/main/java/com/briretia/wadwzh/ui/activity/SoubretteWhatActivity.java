/*
 * A static explanation screen opened from the matchmaker center; it only sets its layout and does
 * no view or data setup.
 */
package com.briretia.wadwzh.ui.activity;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;

public class SoubretteWhatActivity extends AppActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_soubrette_what;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
