/*
 * Shows the identity-verification tips screen. Six tip images are listed in a horizontal
 * RecyclerView through AuthTipsAdapter. The go-auth view opens CertificationInstructionsActivity,
 * and the title bar's right action closes the screen.
 */
package com.briretia.wadwzh.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.ui.adapter.AuthTipsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 身份认证注意事项
 */
public class AuthTipsActivity extends AppActivity {

    private int[] pictureResIds = {R.mipmap.auth_pic1, R.mipmap.auth_pic2,R.mipmap.auth_pic3,R.mipmap.auth_pic4,
                                     R.mipmap.auth_pic5,R.mipmap.auth_pic6 };

    private List<Integer> iconResIds;
    private RecyclerView tipsRecyclerView;
    private AuthTipsAdapter tipsAdapter;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.auth_tips_go_auth) {
            startActivity(CertificationInstructionsActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRightClick(View v) {
        finish();
    }

    @Override
    public void initView() {
        tipsRecyclerView = findViewById(R.id.auth_tips_rv);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        tipsRecyclerView.setLayoutManager(ms);
        // Image ids are added in display order, first to sixth, and handed to an adapter built
        // with the item_auth_tips layout.
        iconResIds = new ArrayList<>();
        iconResIds.add(R.mipmap.auth_pic1);
        iconResIds.add(R.mipmap.auth_pic2);
        iconResIds.add(R.mipmap.auth_pic3);
        iconResIds.add(R.mipmap.auth_pic4);
        iconResIds.add(R.mipmap.auth_pic5);
        iconResIds.add(R.mipmap.auth_pic6);
        tipsAdapter = new AuthTipsAdapter(R.layout.item_auth_tips, iconResIds);
        tipsAdapter.T0();
        tipsRecyclerView.setAdapter(tipsAdapter);
        // Clicks are registered by view id, which is why onClick compares ids rather than view
        // references.
        setOnClickListener(R.id.auth_tips_go_auth);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_tips;
    }

    @Override
    public void initData() {

    }
}
