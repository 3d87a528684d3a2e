/*
 * Share screen with two tabs, each paging to a ShareFragment, above a row of three share targets.
 * Tab taps and page swipes both call refreshShareOptions, so the third target is download on the
 * first page and link on the second. onShareItemClick reads that third item's text to pick a mode.
 * In download mode it shares or saves a bitmap of the pager; otherwise it shares or copies
 * shareUrl.
 */
package com.briretia.wadwzh.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import app.share.WeChatShare;

import com.hjq.base.FragmentPagerAdapter;
import com.hjq.widget.layout.NestedViewPager;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.ui.adapter.ShareAdapter;
import com.briretia.wadwzh.ui.adapter.ShareTabAdapter;
import com.briretia.wadwzh.ui.fragment.ShareFragment;

import java.util.ArrayList;

/**
 * 功能说明: 分享界面
 */
public class ShareActivity extends AppActivity
        implements ViewPager.OnPageChangeListener,
        ShareTabAdapter.OnTabSelectListener {

    private RecyclerView tabRecyclerView;
    private NestedViewPager sharePager;
    private RecyclerView shareListView;
    private AppCompatTextView soubretteView;

    private ShareAdapter shareAdapter;
    private ShareTabAdapter tabAdapter;
    private FragmentPagerAdapter<AppFragment<?>> pagerAdapter;

   /**
    * Only setShareUrl assigns this inside the class, so it stays null until that is called or the
    * public field is written.
    */
   public String shareUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initData() {
        // Relies on initView having created tabAdapter. The two empty entries match the two pager
        // fragments, and refreshShareOptions(0) sets the targets for the first page.
        getImmersionBar().statusBarDarkFont(false).init();
        tabAdapter.addItem("");
        tabAdapter.addItem("");
        tabAdapter.setOnTabSelectListener(this);
        refreshShareOptions(0);
    }

    @Override
    public void initView() {
        tabRecyclerView = (RecyclerView) findViewById(R.id.rv_share_tab);
        sharePager = (NestedViewPager) findViewById(R.id.vp_share_pager);
        shareListView = (RecyclerView) findViewById(R.id.rv_share_list);
        soubretteView = (AppCompatTextView) findViewById(R.id.tv_share_soubrette);
        setOnClickListener(soubretteView);

        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(ShareFragment.newInstance("1"),"");
        pagerAdapter.addFragment(ShareFragment.newInstance("2"),"");
        sharePager.setAdapter(pagerAdapter);
        // The page listener is added before tabAdapter exists, which is why onPageSelected checks
        // it for null.
        sharePager.addOnPageChangeListener(this);

        shareAdapter = new ShareAdapter(getContext());
        shareAdapter.setOnItemClickListener((recyclerView, view, position) -> onShareItemClick(recyclerView, view, position));
        shareListView.setAdapter(shareAdapter);
        tabAdapter = new ShareTabAdapter(this);
        tabRecyclerView.setAdapter(tabAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (tabAdapter == null) {
            return;
        }
        refreshShareOptions(position);

        tabAdapter.setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onTabSelect(RecyclerView recyclerView, int position) {
        // When the page actually changes, setCurrentItem also fires onPageSelected, which
        // refreshes again and moves the tab highlight.
        refreshShareOptions(position);
        sharePager.setCurrentItem(position);
        return true;
    }

    private void onShareItemClick(RecyclerView recyclerView, View viewHolder, int position) {
        // Item 2's text is set from the current page by refreshShareOptions, so this picks image
        // mode on page 0 and link mode otherwise.
        if (shareAdapter.getItem(2).getText().equals(getString(R.string.share_platform_download))) {
            // 分享图片
            Bitmap bitmap = ConvertUtils.view2Bitmap(sharePager);
            // The bitmap is the pager's current rendering. Positions 0 and 1 are passed through as
            // WeChatShare's last argument, and 2 saves a PNG to the album.
            switch (position) {
                case 0:
                    WeChatShare.shareImage(getActivity(), bitmap, 0);
                    break;
                case 1:
                    WeChatShare.shareImage(getActivity(), bitmap, 1);
                    break;
                case 2:
                    ImageUtils.save2Album(bitmap,Bitmap.CompressFormat.PNG);

                    toast("已保存到相册");
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    WeChatShare.shareWebpage(getActivity(), shareUrl, "","", 0);
                    break;
                case 1:
                    WeChatShare.shareWebpage(getActivity(), shareUrl, "", "",1);
                    break;
                case 2:
                    ClipboardUtils.copyText(getShareUrl());
                    toast("已复制链接");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The list is rebuilt each time with moments and WeChat first, so positions 0 and 1 mean the
     * same in both modes and only position 2 changes.
     */
    public void refreshShareOptions(int pagerPosition) {
        ArrayList<ShareAdapter.ShareItem> shareItems = new ArrayList<>();
        shareItems.add(new ShareAdapter.ShareItem(getDrawable(R.mipmap.share_moment_ic), getString(R.string.share_platform_moment)));
        shareItems.add(new ShareAdapter.ShareItem(getDrawable(R.mipmap.share_wechat_ic), getString(R.string.share_platform_wechat)));
        if (pagerPosition == 0) {
            shareItems.add(new ShareAdapter.ShareItem(getDrawable(R.mipmap.share_download_ic), getString(R.string.share_platform_download)));
        } else {
            shareItems.add(new ShareAdapter.ShareItem(getDrawable(R.mipmap.share_link_ic), getString(R.string.share_platform_link)));
        }
        shareAdapter.setData(shareItems);
    }

    @Override
    public void onClick(View v) {
        if (v == soubretteView) {
            startActivity(SoubretteCenterActivity.class);
        }
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After super.onDestroy the pager drops its adapter and page listener, and the tab adapter
        // drops its select listener, so none of them keeps a reference to this activity.
        sharePager.setAdapter(null);
        sharePager.removeOnPageChangeListener(this);
        tabAdapter.setOnTabSelectListener(null);
    }
}
