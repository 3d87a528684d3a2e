// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: inflates one layout per row,
// binds each item through convert, reports item and child clicks, shows an optional header and
// an empty view while the list is empty.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    static final int HEADER_VIEW = 0x00000111, EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private int mAnimType;
    private int mLastAnimated = -1;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public interface OnItemClickListener {
        void a(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    /** openLoadAnimation: rows fade in the first time they appear. */
    public void T0() {
        mAnimType = 1;
    }

    /** openLoadAnimation(type): 1 fade, 2 scale, 3 slide from bottom, 4 from left, 5 from right. */
    public void U0(int type) {
        mAnimType = type;
    }

    /** getData. */
    public List<T> T() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** setNewData. */
    public void A1(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLastAnimated = -1;
        notifyDataSetChanged();
    }

    /** addData. */
    public void n(Collection<? extends T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /** replaceData: the adapter's list takes the given items. */
    public void f1(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** addData of one item, appended. */
    public void m(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    /** setEmptyView: shown in place of the rows while the list is empty. */
    public void l1(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** addHeaderView: a header above the rows. */
    public int r(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (header.getParent() instanceof ViewGroup) ((ViewGroup) header.getParent()).removeView(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showEmpty() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    /** setOnItemClickListener. */
    public void F1(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + (showEmpty() ? 1 : mData.size());
    }

    @Override
    public int getItemViewType(int position) {
        int h = getHeaderLayoutCount();
        if (position < h) return HEADER_VIEW;
        if (showEmpty()) return EMPTY_VIEW;
        return getDefItemViewType(position - h);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW) view = detach(mHeaderLayout);
        else if (viewType == EMPTY_VIEW) view = detach(mEmptyLayout);
        else view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType != HEADER_VIEW && viewType != EMPTY_VIEW) {
            view.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.a(this, v, pos - getHeaderLayoutCount());
                }
            });
        }
        return holder;
    }

    private static View detach(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        return v;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == EMPTY_VIEW) return;
        mContext = holder.itemView.getContext();
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        int pos = holder.getLayoutPosition();
        if (mAnimType > 0 && pos > mLastAnimated && holder.getItemViewType() != HEADER_VIEW && holder.getItemViewType() != EMPTY_VIEW) {
            mLastAnimated = pos;
            View v = holder.itemView;
            String prop = mAnimType == 1 ? "alpha" : mAnimType == 2 ? "scaleX" : mAnimType == 3 ? "translationY" : "translationX";
            float from = mAnimType <= 2 ? 0f : mAnimType == 3 ? v.getMeasuredHeight() : mAnimType == 4 ? -v.getRootView().getWidth() : v.getRootView().getWidth();
            ObjectAnimator.ofFloat(v, prop, from, mAnimType <= 2 ? 1f : 0f).setDuration(300).start();
            if (mAnimType == 2) ObjectAnimator.ofFloat(v, "scaleY", 0f, 1f).setDuration(300).start();
        }
    }
}
