package app.common;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class PagingUtils {

    private PagingUtils() {
    }

    /**
     * A paged list's request failed: a later page ends load-more and steps its number back, so
     * the next pull asks for it again; a first page ends the refresh. Returns the page to keep.
     */
    public static int onPageFailed(RefreshLayout layout, int page) {
        if (page > 1) {
            layout.finishLoadMore();
            return page - 1;
        }
        layout.finishRefresh();
        return page;
    }
}
