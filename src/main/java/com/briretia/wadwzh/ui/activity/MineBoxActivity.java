/*
 * Shows the user's boxes on two swipeable pages under a sliding tab strip: one page for boxes the
 * user opened and one for boxes the user made. initView builds the fragment list and passes it,
 * with the shared tabTitles array, to MyPagerAdapter. It then links the tab strip to that pager.
 * Tab callbacks move the pager, and each page change restyles every tab so that only the current
 * one is large and bold.
 */
package com.briretia.wadwzh.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.ui.adapter.MyPagerAdapter;
import com.briretia.wadwzh.ui.fragment.MineMakeBoxFragment;
import com.briretia.wadwzh.ui.fragment.MineOpenBoxFragment;
import com.briretia.wadwzh.widget.CustomViewPager;

import java.util.ArrayList;

public class MineBoxActivity extends AppActivity {
    private CustomViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private MineMakeBoxFragment makeBoxFragment;
    private MineOpenBoxFragment openBoxFragment;
    private MyPagerAdapter pagerAdapter;
    /**
     * Index order must match the fragments list built in initView: title 0 goes with the
     * opened-boxes fragment and title 1 with the made-boxes fragment. The same array feeds the
     * adapter and the tab strip, and it bounds the restyling loop.
     */
    private String[] tabTitles = {"我开的盒子", "我做的盒子"};
    private ArrayList<Fragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_box;
    }

    @Override
    public void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tl_bottom);
        viewPager = (CustomViewPager) findViewById(R.id.mainViewPager);
        fragments = new ArrayList<>();
        // Both fields are still null on the first call, so each fragment is created and added
        // here. The add order fixes which page sits under which title.
        if (openBoxFragment == null) {
            openBoxFragment = new MineOpenBoxFragment();
            fragments.add(openBoxFragment);
        }
        if (makeBoxFragment == null) {
            makeBoxFragment = new MineMakeBoxFragment();
            fragments.add(makeBoxFragment);
        }
        viewPager.setScanScroll(true);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {

            }

            @Override
            public void b(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        // The first tab is styled here because the page listener added below restyles tabs only
        // when a page is selected.
        tabLayout.j(0).setTextSize(20f); //初始化第一个默认加载第一个
        tabLayout.j(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tabLayout.setIndicatorCornerRadius(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting position 1 sets tab 0 to 16f normal and tab 1 to 20f bold.
                // The loop runs to tabTitles.length, so the tab count must equal the number of
                // titles.
                for (int i = 0; i < tabTitles.length; i++) {
                    if (i == position) {
                        tabLayout.j(i).setTextSize(20f);
                        tabLayout.j(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tabLayout.j(i).setTextSize(16f);
                        tabLayout.j(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);

    }

    @Override
    public void initData() {

    }

}
