package app.shared.core.common;

/**
 * 整页滑动列表（ViewPagerLayoutManager）的页面回调
 */
public interface ViewPagerCallback {

    /** 首次布局完成 */
    void onLayoutReady();

    /** 某页移出屏幕；next 为 true 表示向下一页滑动 */
    void onPageRelease(boolean next, int position);

    /** 选中某页；isLast 为 true 表示已是最后一页 */
    void onPageSelected(int position, boolean isLast);
}
