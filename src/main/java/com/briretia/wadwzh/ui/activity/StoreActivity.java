/*
 * Shows a dress-up store: the avatar from SpConfigUtils above a ViewPager with two tabs,
 * StoreCarFragment titled 坐骑 and StoreHeadFragment titled 头饰. The right-side action opens
 * MyBagActivity.
 */
package com.briretia.wadwzh.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import app.imageload.ImageLoader;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.FragmentPagerAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.fragment.StoreCarFragment;
import com.briretia.wadwzh.ui.fragment.StoreHeadFragment;
import com.opensource.svgaplayer.SVGAImageView;

public class StoreActivity extends AppActivity {
    private AppCompatImageView avatarView;
    private SVGAImageView svgaHeadView;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private FragmentPagerAdapter<AppFragment> pagerAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    public void initView() {
        avatarView = findViewById(R.id.iv_dress_up_mall_avatar);
        svgaHeadView = findViewById(R.id.iv_dress_up_mall_svga_head);
        tabLayout = findViewById(R.id.tl_dress_up_mall_tab);
        viewPager = findViewById(R.id.vp_dress_up_mall_pager);
        // Fragments are added in tab order, so the car fragment is the first tab and the head
        // fragment the second.
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(StoreCarFragment.getInstance(), "坐骑");
        pagerAdapter.addFragment(StoreHeadFragment.getInstance(), "头饰");
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, so the TabLayout builds its tabs from the titles this pager
        // adapter holds.
        tabLayout.setupWithViewPager(viewPager);
        ImageLoader.withFragmentActivity(this).load(SpConfigUtils.getAvatar()).into(avatarView);
    }

    /**
     * Nothing loads here; all setup, including the avatar image, happens in initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onRightClick(View view) {
        // The right-side action only opens MyBagActivity and passes no extras.
        startActivity(MyBagActivity.class);
    }
}
