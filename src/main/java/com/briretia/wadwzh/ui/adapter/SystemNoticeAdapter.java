/*
 * Binds system notices into rows showing the title, the content and the creation time. The time is
 * a seconds value, converted to milliseconds and formatted with TimeUtils.millis2String. The title
 * view is hidden when there is no title.
 */
package com.briretia.wadwzh.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.SystemNoticeBean;

import java.util.List;

public class SystemNoticeAdapter   extends BaseQuickAdapter<SystemNoticeBean.DataBean, BaseViewHolder> {

    public SystemNoticeAdapter(int layoutResId, @Nullable List<SystemNoticeBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    public void convert(BaseViewHolder holder, SystemNoticeBean.DataBean item) {

        // A null item skips binding and leaves the recycled row as it was.
        if (item == null)
            return;

            // createtime is in seconds, and the 1000L factor does the conversion in long
            // arithmetic so it cannot overflow int.
            holder.setText(R.id.sys_notice_title, item.getTitle())
                    .setText(R.id.sys_notice_content, item.getContent())
                    .setText(R.id.sys_notice_time, TimeUtils.millis2String(item.getCreatetime() * 1000L));

            // TextUtils.isEmpty is true for both null and "", and either one hides the title. The
            // else branch is needed to reset a recycled row.
            if (!TextUtils.isEmpty(item.getTitle())) {
                holder.getView(R.id.sys_notice_title).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.sys_notice_title).setVisibility(View.GONE);
            }
    }
}
