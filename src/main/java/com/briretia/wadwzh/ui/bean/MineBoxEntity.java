/*
 * Tags a list item with one of three type codes so a BaseRecyclerViewAdapterHelper multi-type
 * adapter picks its layout via getItemType.
 */
package com.briretia.wadwzh.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MineBoxEntity implements MultiItemEntity {
    public static final int MINE_BOX_TYPE = 0x0001;
    public static final int MINE_BOX_DYN_T = 0x0002;
    public static final int MINE_BOX_TYPE_O = 0x0003;


    public int itemType;

    public MineBoxEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
