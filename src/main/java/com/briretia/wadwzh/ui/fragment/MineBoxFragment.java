package com.briretia.wadwzh.ui.fragment;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.ui.activity.MineBoxActivity;
import com.briretia.wadwzh.ui.adapter.MyPagerAdapter;
import com.briretia.wadwzh.widget.CustomViewPager;

import java.util.ArrayList;

/**
 * 我的盒柜: my universe box and the boxes of my posts (invitations, dynamics, videos), one tab
 * each; "开盒记录" opens the boxes I opened and the box I made (MineBoxActivity).
 */
public class MineBoxFragment extends AppFragment<AppActivity> {
    private final String[] tabTitles = {"宇宙盒", "邀约箱", "动态箱", "视频箱"};

    public static MineBoxFragment newInstance() {
        return new MineBoxFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_box;
    }

    @Override
    public void initView() {
        SlidingTabLayout tabLayout = findViewById(R.id.tl_mine_box);
        CustomViewPager viewPager = findViewById(R.id.vp_mine_box);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new UniverseBoxFragment());
        fragments.add(new ActivesBoxFragment());
        fragments.add(new DynamicBoxFragment());
        fragments.add(new VideoBoxFragment());
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setViewPager(viewPager, tabTitles);
        setOnClickListener(R.id.tv_mine_box_record);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(android.view.View view) {
        if (view.getId() == R.id.tv_mine_box_record) {
            startActivity(MineBoxActivity.class);
        }
    }
}
