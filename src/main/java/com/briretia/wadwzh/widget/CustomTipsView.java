/*
 * A row view that inflates tips_view_layout into itself and sets up a left text and icon, a right
 * text, a star, a circle and an arrow from XML attributes. initView reads the styleable by index,
 * applies text, color, size and boldness, and shows or hides each optional child. The setters
 * change only the two texts after construction.
 */
package com.briretia.wadwzh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briretia.wadwzh.R;

public class CustomTipsView extends RelativeLayout {

    private TextView leftText;
    private TextView rightText;
    private TextView starText;
    private ImageView arrowIcon;
    private TextView circularText;
    private ImageView leftIcon;

    /**
     * Skips initView, so nothing is inflated and the child fields stay null; setLeftText and
     * setRightText need one of the other constructors.
     */
    public CustomTipsView(Context context) {
        super(context);
    }

    public CustomTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // 加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as root and attachToRoot true, the layout's views become children of this
        // RelativeLayout, and the returned view is this layout.
        View view = inflater.inflate(R.layout.tips_view_layout, this, true);

        // 获取布局中的控件
        leftText = view.findViewById(R.id.tips_left_text);
        rightText = view.findViewById(R.id.tips_right_text);
        starText = view.findViewById(R.id.tips_left_star);
        arrowIcon = view.findViewById(R.id.tips_right_arrow);
        circularText = view.findViewById(R.id.tips_right_circular);
        leftIcon = view.findViewById(R.id.tips_left_ico);
        // 读取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTipsView);


        String leftStr = a.getString(1);
        int leftTextColor = a.getColor(3, Color.BLACK);
        boolean isBold = a.getBoolean(2, true);
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX, and the
        // fallback 14 means 14 px.
        float leftTextSize = a.getDimension(4, 14);
        // 设置是否加粗
        if (isBold) {
            leftText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            leftText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

        String rightStr = a.getString(7);
        int rightTextColor = a.getColor(8, Color.BLACK);
        // starText is hidden unless the attribute at index 11 is true, while the arrow is shown by
        // default.
        boolean rightVisible = a.getBoolean(11, false);
        boolean rightArrowVisible = a.getBoolean(9, true);
        boolean rightCircularVisible = a.getBoolean(10, false);
        // Colors starText; the fallback comes from the color_F787F7 resource.
        int rightDrawableColor = a.getColor(12, context.getResources().getColor(R.color.color_F787F7));
        Drawable leftDraw = a.getDrawable(0);
        // Every value is read before recycle, since the TypedArray must not be used afterward.
        a.recycle();
        if (leftDraw != null) {
            leftIcon.setImageDrawable(leftDraw);
            leftIcon.setVisibility(VISIBLE);
        } else {
            leftIcon.setVisibility(GONE);
        }

        if(rightCircularVisible){
            circularText.setVisibility(VISIBLE);
        }else {
            circularText.setVisibility(GONE);
        }

        if(rightArrowVisible){
            arrowIcon.setVisibility(VISIBLE);
        }else {
            arrowIcon.setVisibility(GONE);
        }

        starText.setTextColor(rightDrawableColor);
        if(rightVisible){
            starText.setVisibility(VISIBLE);
        }else {
            starText.setVisibility(GONE);
        }
        leftText.setText(leftStr);
        leftText.setTextColor(leftTextColor);
        // 设置第二个文字
        rightText.setText(rightStr);
        rightText.setTextColor(rightTextColor);

    }

    // 提供方法动态设置文字
    public void setLeftText(String text) {
        leftText.setText(text);
    }

    // 提供方法动态设置文字
    public void setRightText(String text) {
        rightText.setText(text);
    }
}
