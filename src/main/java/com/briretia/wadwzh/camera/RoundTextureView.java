package com.briretia.wadwzh.camera;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 *    desc   : 圆角预览控件：按 radius 把画面裁成圆角矩形（radius 为边长一半时是圆形）
 */
public class RoundTextureView extends TextureView {

    private int radius;

    public RoundTextureView(Context context) {
        this(context, null);
    }

    public RoundTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** 按当前 radius 重新裁剪 */
    public void turnRound() {
        invalidateOutline();
    }
}
