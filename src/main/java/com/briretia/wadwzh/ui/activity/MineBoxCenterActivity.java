/*
 * Hosts the user's box cabinet screen. initData finds the title bar and the container, sets the
 * title "我的盒柜" and puts a fresh MineBoxFragment into the container. The title bar's right button
 * opens OpenBoxRulerActivity.
 */
package com.briretia.wadwzh.ui.activity;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.hjq.bar.TitleBar;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.ui.fragment.MineBoxFragment;

public class MineBoxCenterActivity extends AppActivity {
    private FragmentContainerView fragmentContainer;
    private MineBoxFragment boxFragment;
    private TitleBar titleBar;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_box_center;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        fragmentContainer = (FragmentContainerView) findViewById(R.id.fl_fragment);
        titleBar = (TitleBar) findViewById(R.id.common_layout);

        titleBar.setTitle("我的盒柜");
        initFragment();
    }

    private void initFragment() {
        boxFragment = MineBoxFragment.newInstance();
        // replace, rather than add, removes any fragment already in fl_fragment, so running this
        // again still leaves a single MineBoxFragment tagged "minebox".
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment, boxFragment, "minebox")
                .commit();
    }

    @Override
    public void onRightClick(View v) {
        startActivity(OpenBoxRulerActivity.class);
    }

}
