package com.briretia.wadwzh.easeui.interfaces;

import android.view.View;

/** 列表条目长按，返回 true 表示已处理 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
