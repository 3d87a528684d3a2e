/*
 * Centers a text view's left compound drawable and its text horizontally as one group, by shifting
 * the canvas before the normal draw.
 */
package com.briretia.wadwzh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // 获取 DrawableLeft
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // 获取左边的 Drawable
            Drawable drawableLeft = drawables[0];
            // The shift is half the free width. For example, a 300 px view with 100 px of text, a
            // 24 px icon and 8 px padding shifts right by (300 - 132) / 2 = 84 px.
            if (drawableLeft != null) {
                // 计算文本的宽度
                float textWidth = getPaint().measureText(getText().toString());
                // 计算图标的宽度和文本之间的间距
                float drawablePadding = getCompoundDrawablePadding();
                // 计算整个元素（图标和文本）的总宽度
                float totalWidth = textWidth + drawableLeft.getIntrinsicWidth() + drawablePadding;
                // 移动画布，使内容居中
                canvas.translate((getWidth() - totalWidth) / 2, 0);
            }
        }
        // Draws on the translated canvas, so the icon and the text move by the same offset.
        super.onDraw(canvas);
    }
}
