package com.briretia.wadwzh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 *    desc   : 支付密码框：六个格子，已输入的位数显示为圆点
 */
public final class PasswordView extends View {

    private static final int COUNT = 6;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mLength;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    /** 设置已输入的位数（0 ~ 6） */
    public void setPassWordLength(int length) {
        mLength = Math.max(0, Math.min(COUNT, length));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cell = (int) (44 * mDensity);
        setMeasuredDimension(resolveSize(cell * COUNT, widthMeasureSpec), resolveSize(cell, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / COUNT;
        float height = getHeight();
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        for (int i = 0; i < COUNT; i++) {
            canvas.drawRect(i * cell, 0, (i + 1) * cell, height, mPaint);
        }
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mLength; i++) {
            canvas.drawCircle(i * cell + cell / 2, height / 2, 5 * mDensity, mPaint);
        }
    }
}
