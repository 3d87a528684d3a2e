/*
 * Hosts the dynamic feed as a ViewPager of three or four child fragments with a matching
 * RecyclerView tab strip, and keeps the selected page, the tab highlight, a certification banner
 * and the shared RoomUtils.pageIndex in step. Page changes arrive from swiping (onPageSelected),
 * from tab taps (canSelectTab) and from onResume (selectTab, which reads pageIndex back), and each
 * path reapplies the same banner rule. The title bar's right button cycles a sex filter and posts
 * it, with the current page, on the "sexType" LiveEventBus key. The release button picks a dialog
 * from the profile and auth flags in SpConfigUtils, and the certification link opens
 * CertificationInstructionsActivity.
 */
package com.briretia.wadwzh.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.OnTitleBarListener;
import app.event.IndexTypePair;
import app.common.RoomUtils;
import app.ui.dialog.BoxFinishDialog;
import app.ui.dialog.IssueDialogs;
import app.ui.dialog.RealCertificationDialogs;

import com.hjq.base.FragmentPagerAdapter;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.app.TitleBarFragment;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.CertificationInstructionsActivity;
import com.briretia.wadwzh.ui.activity.EditUserInfoActivity;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.briretia.wadwzh.ui.adapter.DynamicTabAdapter;

/**
 *    desc   : 动态碎片
 */
public class DynamicFragment extends TitleBarFragment<HomeActivity>
        implements ViewPager.OnPageChangeListener, DynamicTabAdapter.OnTabSelectListener, OnTitleBarListener {

    public static DynamicFragment create() {
        return new DynamicFragment();
    }

    private RecyclerView tabList;
    private ViewPager pager;
    private AppCompatImageView releaseImage;
    private DynamicTabAdapter tabAdapter;
    private ShapeLinearLayout certificationLayout;

    /**
     * Filter value that onRightClick cycles and broadcasts on the "sexType" bus; it starts at 2,
     * which is the value paired with the sex_all icon in that cycle.
     */
    private int sexType = 2;
    /**
     * Pager index last reported by onPageSelected or canSelectTab; onRightClick sends it so that
     * listeners can tell which page the filter change came from.
     */
    private int currentPage = 0;

    private FragmentPagerAdapter<AppFragment<?>> pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void initView() {
        tabList = (RecyclerView) findViewById(R.id.rv_dynamic_tab);
        pager = (ViewPager) findViewById(R.id.vp_dynamic_pager);
        releaseImage = (AppCompatImageView) findViewById(R.id.iv_dynamic_release);

        // Pages are added here in the same order as the tab titles in initData, so tab position N
        // and pager index N name the same page; the video page and its tab are both added only
        // when CardConfig.isVis holds, which gives three or four of each.
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(DynamicListFragment.newInstance(), "推荐");
        pagerAdapter.addFragment(NewDynamicFragment.getInstance(), "刚刚");
        pagerAdapter.addFragment(DynamicAcvtivesFragment.getInstance(), "交友");
        if (CardConfig.isVis) {
            pagerAdapter.addFragment(VideoListFragment.newInstance(), "视频");
        }

        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);

        tabAdapter = new DynamicTabAdapter(getAttachActivity());
        tabList.setAdapter(tabAdapter);

        // INVISIBLE rather than GONE keeps the button's space in the layout when the release
        // feature is off.
        if (CardConfig.isVis) {
            releaseImage.setVisibility(View.VISIBLE);
        } else {
            releaseImage.setVisibility(View.INVISIBLE);
        }

        certificationLayout = (ShapeLinearLayout) findViewById(R.id.ll_dynamic_certification);

        setOnClickListener(R.id.iv_dynamic_release, R.id.tv_dynamic_certification);
    }

    @Override
    public void initData() {
        tabAdapter.addItem("推荐");
        tabAdapter.addItem("刚刚");
        tabAdapter.addItem("交友");
        if (CardConfig.isVis) {
            tabAdapter.addItem("视频");
        }
        tabAdapter.setTabListener(this);
        // The banner starts visible only when CardConfig.isVis holds and the user is not
        // authenticated; initData always runs with the first page selected, so the page-1
        // exception below does not apply here.
        if (CardConfig.isVis) {
            if (!SpConfigUtils.isAuth()) {
                certificationLayout.setVisibility(View.VISIBLE);
            } else {
                certificationLayout.setVisibility(View.GONE);
            }
        } else {
            certificationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A tab never shown was never initialised (views load on first resume): nothing to detach.
        if (pager == null) return;
        // Detaching the adapter and both listeners stops the pager and the tab list from calling
        // back into this fragment after it is destroyed.
        pager.setAdapter(null);
        pager.removeOnPageChangeListener(this);
        tabAdapter.setTabListener(null);
    }

    /**
     * {@link ViewPager.OnPageChangeListener}
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Returns early while initView has not yet created the tab adapter.
        if (tabAdapter == null) return;
        currentPage = position;
        // RoomUtils.pageIndex is a shared static that onResume passes to selectTab, so the pager
        // comes back on the last page when this fragment resumes.
        RoomUtils.pageIndex = position;
        tabAdapter.selectPosition(position);
        // Page 1 always hides the certification banner; other pages show it only when
        // CardConfig.isVis holds and SpConfigUtils.isAuth is false. The same rule is repeated in
        // initData, canSelectTab and selectTab, so any change to it must be made in all four
        // places.
        if (CardConfig.isVis) {
            if (position == 1) {
                certificationLayout.setVisibility(View.GONE);
            } else {
                if (!SpConfigUtils.isAuth()) {
                    certificationLayout.setVisibility(View.VISIBLE);
                } else {
                    certificationLayout.setVisibility(View.GONE);
                }
            }
        } else {
            certificationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    /**
     * {@link DynamicTabAdapter.OnTabSelectListener}
     */
    @Override
    public boolean canSelectTab(RecyclerView recyclerView, int position) {
        // ViewPager.setCurrentItem dispatches onPageSelected when the page actually changes, which
        // also moves the tab highlight and sets the same fields. The assignments here also cover a
        // tap on the page that is already current. The method returns true in every case.
        pager.setCurrentItem(position);
        RoomUtils.pageIndex = position;
        currentPage = position;
        if (CardConfig.isVis) {
            if (position == 1) {
                certificationLayout.setVisibility(View.GONE);
            } else {
                if (!SpConfigUtils.isAuth()) {
                    certificationLayout.setVisibility(View.VISIBLE);
                } else {
                    certificationLayout.setVisibility(View.GONE);
                }
            }
        } else {
            certificationLayout.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public boolean needsImmersionBar() {
        // Returns the inverse of the TitleBarFragment answer, so this result follows whatever the
        // base class decides.
        return !super.needsImmersionBar();
    }

    private void selectTab(int position){
        // A value of -1 leaves the pager and the tab untouched. Values above 3 skip the page
        // switch but still reach the banner update below. Example: pageIndex 2 moves the pager and
        // the tab to 2, then hides the banner only if the user is authenticated.
        if (position == -1) {
            return;
        }
        if (position == 0) {
            pager.setCurrentItem(0);
            tabAdapter.selectPosition(0);
            RoomUtils.pageIndex = 0;
        } else if (position == 1) {
            pager.setCurrentItem(1);
            tabAdapter.selectPosition(1);
            RoomUtils.pageIndex = 1;
        } else if (position == 2){
            pager.setCurrentItem(2);
            tabAdapter.selectPosition(2);
            RoomUtils.pageIndex = 2;
        } else if (position == 3){
            pager.setCurrentItem(3);
            tabAdapter.selectPosition(3);
            RoomUtils.pageIndex = 3;
        }

        if (CardConfig.isVis) {
            if (position == 1) {
                certificationLayout.setVisibility(View.GONE);
            } else {
                if (!SpConfigUtils.isAuth()) {
                    certificationLayout.setVisibility(View.VISIBLE);
                } else {
                    certificationLayout.setVisibility(View.GONE);
                }
            }
        } else {
            certificationLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores whichever page this fragment's callbacks last stored in RoomUtils.pageIndex.
        selectTab(RoomUtils.pageIndex);
    }

    @Override
    public void onRightClick(View view) {
        // Cycles the filter 2 → 1 → 0 → 2 with the icons sex_woman, sex_man and sex_all. Any other
        // value leaves sexType and the icon unchanged but still posts. Example: the first click
        // from the initial 2 sets 1 and, on page 0, posts IndexTypePair(0, 1).
        if (sexType == 1) {
            sexType = 0;
            setRightIcon(R.mipmap.sex_man);
        }else if (sexType == 2){
            sexType = 1;
            setRightIcon(R.mipmap.sex_woman);
        }else if (sexType == 0){
            sexType = 2;
            setRightIcon(R.mipmap.sex_all);
        }

        IndexTypePair pair = new IndexTypePair(currentPage, sexType);
        // DynamicListFragment observes this key and reloads only when the pair's index is 0.
        com.jeremyliao.liveeventbus.LiveEventBus.get("sexType").post(pair);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_dynamic_release){
            // There are three outcomes. Without isCommit, a BoxFinishDialog offers
            // EditUserInfoActivity. With isCommit but without isAuth, the real-name certification
            // dialog opens. With both flags, the IssueDialog opens.
            if (!SpConfigUtils.isCommit()){
                BoxFinishDialog finishDialog =new BoxFinishDialog(getContext(),R.style.home_vip_dialog);
                finishDialog.show();
                finishDialog.setCommitText("完善资料自动创建盲盒");
                finishDialog.setContentText("嗯哼！连个盒子都没有\n不想遇见那个TA？大额红包也不要？");
                // Both listener callbacks dismiss the captured dialog; only onCommit then opens
                // EditUserInfoActivity.
                finishDialog.setListener(new BoxFinishDialog.BoxFinishListener() {
                    @Override
                    public void onCommit() {
                        finishDialog.dismiss();
                        startActivity(EditUserInfoActivity.class);
                    }

                    @Override
                    public void close() {
                        finishDialog.dismiss();
                    }
                });
            } else {
                if (!SpConfigUtils.isAuth()) {
                    RealCertificationDialogs.Builder certificationDialog = new RealCertificationDialogs.Builder(getContext());
                    certificationDialog.show();
                } else {
                    IssueDialogs.IssueDialog issueDialog = new IssueDialogs.IssueDialog(getContext());
                    issueDialog.show();
                }

            }
        } else if (view.getId() == R.id.tv_dynamic_certification) {
            startActivity(CertificationInstructionsActivity.class);
        }
    }
}
