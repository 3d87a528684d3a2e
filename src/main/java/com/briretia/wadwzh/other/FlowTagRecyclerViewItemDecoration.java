package com.briretia.wadwzh.other;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap of the given pixels around each tag of a flowing (flexbox) tag list.
 */
public class FlowTagRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public FlowTagRecyclerViewItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
