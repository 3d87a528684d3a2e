/*
 * Shows the user's bag as three swipeable tabs: headwear, mounts and gifts, each a fragment
 * obtained from its class's getInstance. initView adds them with their titles to a
 * FragmentPagerAdapter, sets that adapter on the ViewPager and ties the TabLayout to the pager.
 */
package com.briretia.wadwzh.ui.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.FragmentPagerAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.ui.fragment.BagCarFragment;
import com.briretia.wadwzh.ui.fragment.BagGiftFragment;
import com.briretia.wadwzh.ui.fragment.BagHeadFragment;

public class MyBagActivity extends AppActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter<AppFragment> pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tl_dress_up_mall_tab);
        viewPager = (ViewPager) findViewById(R.id.vp_dress_up_mall_pager);

        pagerAdapter = new FragmentPagerAdapter<>(this);
        // Tab order follows the addFragment calls: 头饰 is position 0, 坐骑 is 1 and 礼物 is 2.
        pagerAdapter.addFragment(BagHeadFragment.getInstance(), "头饰");
        pagerAdapter.addFragment(BagCarFragment.getInstance(), "坐骑");
        pagerAdapter.addFragment(BagGiftFragment.getInstance(), "礼物");

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bag;
    }

    @Override
    public void initData() {
    }
}
