/*
 * Shows three notice rows, and a tap on any of them opens SystemNoticeActivity with a
 * "system_type" string extra chosen by the row.
 */
package com.briretia.wadwzh.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.ui.activity.SystemNoticeActivity;

/**
 * @desc 消息通知页面
 */
public class FriendItemFragment extends AppFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_item;
    }

    @Override
    public void initData() {}

    @Override
    public void initView() {
        // Only these three ids reach onClick, and the switch below has no default branch.
        setOnClickListener(R.id.notice_sys_ll, R.id.notice_wallet_ll, R.id.notice_dyn_ll);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notice_sys_ll:
                startActivity(new Intent(getContext(), SystemNoticeActivity.class).putExtra("system_type", "0"));
                //0系统消息
                break;
            case R.id.notice_dyn_ll:
                startActivity(new Intent(getContext(), SystemNoticeActivity.class).putExtra("system_type", "1"));
                //1动态通知
                break;
            case R.id.notice_wallet_ll:
                // The wallet row sends the same system_type "1" as the dynamic-notice row, so both
                // open SystemNoticeActivity with identical extras.
                startActivity(new Intent(getContext(), SystemNoticeActivity.class).putExtra("system_type", "1"));
                //钱包通知
                break;
        }
    }
}
