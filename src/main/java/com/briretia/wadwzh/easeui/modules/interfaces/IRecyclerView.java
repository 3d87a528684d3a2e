package com.briretia.wadwzh.easeui.modules.interfaces;

import com.briretia.wadwzh.easeui.interfaces.OnItemClickListener;
import com.briretia.wadwzh.easeui.interfaces.OnItemLongClickListener;

/** 可设置条目点击、长按监听的列表控件 */
public interface IRecyclerView {
    void setOnItemClickListener(OnItemClickListener listener);

    void setOnItemLongClickListener(OnItemLongClickListener listener);
}
