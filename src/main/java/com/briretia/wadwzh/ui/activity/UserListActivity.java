/*
 * Activity shell that supplies only the activity_user_list layout; both of its setup hooks are
 * empty.
 */
package com.briretia.wadwzh.ui.activity;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;

public class UserListActivity extends AppActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
