/*
 * Shows the first-launch guide as ViewPager2 pages fed by GuideAdapter and handles three child
 * buttons inside those pages. The next button advances one page until position 2. At position 2 it
 * behaves like the two box buttons: it stores "YES" with SpConfigUtils.setIsFirstOpen and finishes
 * the activity. The create-box button also opens EditUserInfoActivity before finishing. A
 * page-change callback is registered in initData and unregistered in onDestroy.
 */
package com.briretia.wadwzh.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;

import com.briretia.wadwzh.R;
import app.aop.SingleClick;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.adapter.GuideAdapter;

/**
 * desc   : 引导页界面
 */
public final class GuideActivity extends AppActivity {

    private ViewPager2 pager;

    private GuideAdapter adapter;

    /**
     * Held in a field so the same instance that was registered can be unregistered in onDestroy.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // getCount() - 1 is the index of the last page, e.g. 2 when the adapter holds three
            // pages.
            if (pager.getCurrentItem() == adapter.getCount() - 1) {
                // 最后一页继续滑动时不做处理
                if (positionOffsetPixels <= 0) {
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.guide_activity;
    }

    @Override
    public void initView() {
        pager = findViewById(R.id.vp_guide_pager);
    }

    @NonNull
    @Override
    public ImmersionBar createImmersionBar() {
        // Hides the status and navigation bars while the guide is shown.
        return super.createImmersionBar().hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public void initData() {
        adapter = new GuideAdapter(this);

        adapter.setOnChildClickListener(R.id.sb_guide_next, (recyclerView, itemView, position) -> onNextClick(recyclerView, itemView, position));
        adapter.setOnChildClickListener(R.id.tv_guide_box_creat, (recyclerView, itemView, position) -> onEditInfoAction(recyclerView, itemView, position));
        adapter.setOnChildClickListener(R.id.tv_guide_box_open, (recyclerView, itemView, position) -> onOpenBoxClick(recyclerView, itemView, position));
        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * 点击下一页
     */
    private void onNextClick(RecyclerView recyclerView, View itemView, int position) {
        // Position 2 is handled as the final page: a tap on page 0 moves to 1, on page 1 moves to
        // 2, and on page 2 marks the guide as seen and closes.
        if (position == 2) {
            SpConfigUtils.setIsFirstOpen("YES");
            finish();
        } else {
            pager.setCurrentItem(position + 1);
        }
    }

    /**
     * 编辑信息
     */
    private void onEditInfoClick(RecyclerView recyclerView, View itemView, int position) {
        EditUserInfoActivity.start(getContext());
        SpConfigUtils.setIsFirstOpen("YES");
        finish();
    }

    /**
     * 关闭引导页
     */
    private void onOpenBoxClick(RecyclerView recyclerView, View itemView, int position) {
        SpConfigUtils.setIsFirstOpen("YES");
        finish();
    }

    @Override
    @SingleClick
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy still works because pager and the callback field
        // remain referenced.
        pager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Target of the tv_guide_box_creat listener. The edit screen is started before the flag is set
     * and the guide finishes, so the guide is not returned to.
     */
    public void onEditInfoAction(RecyclerView recyclerView, View container, int position) {
        EditUserInfoActivity.start(getContext());
        SpConfigUtils.setIsFirstOpen("YES");
        finish();
    }
}
