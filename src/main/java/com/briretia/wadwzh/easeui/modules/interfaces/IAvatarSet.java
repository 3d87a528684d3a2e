package com.briretia.wadwzh.easeui.modules.interfaces;

import android.graphics.drawable.Drawable;

/** 列表里头像的样式：形状（0 方形，1 圆形）和没有头像时的默认图 */
public interface IAvatarSet {
    void setAvatarShapeType(int shapeType);

    default void setAvatarDefaultSrc(Drawable src) {
    }
}
