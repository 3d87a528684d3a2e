package com.briretia.wadwzh.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 列表适配器基类：持有数据列表和分页状态
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    /** 列表数据 */
    private List<T> mDataSet;
    /** 是否最后一页 */
    private boolean mLastPage;

    public AppAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /** 数据总数 */
    public int getCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    /** 设置新的数据 */
    public void setData(@Nullable List<T> data) {
        mDataSet = data;
        notifyDataSetChanged();
    }

    @Nullable
    public List<T> getData() {
        return mDataSet;
    }

    /** 追加一些数据 */
    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (mDataSet == null || mDataSet.isEmpty()) {
            setData(new ArrayList<>(data));
            return;
        }
        mDataSet.addAll(data);
        notifyItemRangeInserted(mDataSet.size() - data.size(), data.size());
    }

    /** 清空当前数据 */
    public void clearData() {
        if (mDataSet == null || mDataSet.isEmpty()) {
            return;
        }
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mDataSet == null ? null : mDataSet.get(position);
    }

    /** 更新某个位置上的数据 */
    public void setItem(int position, @NonNull T item) {
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        mDataSet.set(position, item);
        notifyItemChanged(position);
    }

    /** 添加单条数据 */
    public void addItem(@NonNull T item) {
        addItem(mDataSet == null ? 0 : mDataSet.size(), item);
    }

    public void addItem(int position, @NonNull T item) {
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        if (position < mDataSet.size()) {
            mDataSet.add(position, item);
        } else {
            mDataSet.add(item);
            position = mDataSet.size() - 1;
        }
        notifyItemInserted(position);
    }

    /** 删除单条数据 */
    public void removeItem(@NonNull T item) {
        int index = mDataSet == null ? -1 : mDataSet.indexOf(item);
        if (index != -1) {
            removeItem(index);
        }
    }

    public void removeItem(int position) {
        mDataSet.remove(position);
        notifyItemRemoved(position);
    }

    public boolean isLastPage() {
        return mLastPage;
    }

    public void setLastPage(boolean last) {
        mLastPage = last;
    }

    /** 不绑定数据的条目（固定布局） */
    public final class SimpleHolder extends ViewHolder {

        public SimpleHolder(int id) {
            super(id);
        }

        @Override
        public void onBindView(int position) {}
    }
}
