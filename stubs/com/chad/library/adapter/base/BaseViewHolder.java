// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseViewHolder: caches views by id, sets their
// text/colour/image/background and registers child views whose clicks go to the adapter.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (V) v;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    /** setTextColor. */
    public BaseViewHolder V(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    /** setImageResource. */
    public BaseViewHolder A(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    /** setBackgroundRes. */
    public BaseViewHolder u(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    /** addOnClickListener: clicks on these children reach the adapter's OnItemChildClickListener. */
    public BaseViewHolder d(int... ids) {
        for (int id : ids) {
            View v = getView(id);
            if (v == null) continue;
            v.setClickable(true);
            v.setOnClickListener(view -> {
                int pos = getAdapterPosition();
                if (adapter != null && pos != RecyclerView.NO_POSITION && adapter.getOnItemChildClickListener() != null) {
                    adapter.getOnItemChildClickListener().onItemChildClick(adapter, view, pos - adapter.getHeaderLayoutCount());
                }
            });
        }
        return this;
    }
}
