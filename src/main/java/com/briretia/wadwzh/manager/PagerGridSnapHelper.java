package com.briretia.wadwzh.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a list laid out by PagerGridLayoutManager stop on whole pages: a drag settles on the
 * nearer page, a fling moves one page in its direction.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return ((PagerGridLayoutManager) layoutManager).distanceToPage(layoutManager.getPosition(targetView));
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        if (manager.pageLength() <= 0 || manager.getItemCount() == 0) {
            return null;
        }
        int page = Math.round(manager.getOffset() / (float) manager.pageLength());
        return manager.findViewByPosition(manager.firstPositionOfPage(Math.min(page, manager.pageCount() - 1)));
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        if (manager.pageLength() <= 0 || manager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int page = manager.getOffset() / manager.pageLength();
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        if (velocity > 0) {
            page++;
        }
        return manager.firstPositionOfPage(Math.max(0, Math.min(page, manager.pageCount() - 1)));
    }
}
