// Stand-in for com.hjq.bar.TitleBar (TitleBar library; not served by any registry):
// a bar with a left, a centred title and a right text view, reporting clicks to an OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLeftView = addText(Gravity.START | Gravity.CENTER_VERTICAL);
        mTitleView = addText(Gravity.CENTER);
        mRightView = addText(Gravity.END | Gravity.CENTER_VERTICAL);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mLeftView.setPadding(padding, 0, padding, 0);
        mRightView.setPadding(padding, 0, padding, 0);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        if (attrs != null) {
            CharSequence title = text(attrs, "title");
            if (title != null) setTitle(title);
            CharSequence left = text(attrs, "leftTitle");
            if (left != null) setLeftTitle(left);
            int leftIcon = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "leftIcon", 0);
            if (leftIcon != 0) setLeftIcon(leftIcon);
            CharSequence right = text(attrs, "rightTitle");
            if (right != null) setRightTitle(right);
            int icon = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "rightIcon", 0);
            if (icon != 0) setRightIcon(icon);
        }
    }

    /** A text attribute, given as a literal or as a string resource. */
    private CharSequence text(AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", name, 0);
        return id != 0 ? getResources().getText(id) : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", name);
    }

    private TextView addText(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) return;
        if (view == mLeftView) mListener.onLeftClick(view);
        else if (view == mTitleView) mListener.onTitleClick(view);
        else if (view == mRightView) mListener.onRightClick(view);
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getString(id));
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public TitleBar setLeftTitle(int id) {
        return setLeftTitle(getResources().getString(id));
    }

    public TitleBar setLeftTitle(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public CharSequence getLeftTitle() {
        return mLeftView.getText();
    }

    public TitleBar setRightTitle(int id) {
        return setRightTitle(getResources().getString(id));
    }

    public TitleBar setRightTitle(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public CharSequence getRightTitle() {
        return mRightView.getText();
    }

    public TitleBar setLeftIcon(int id) {
        return setLeftIcon(id == 0 ? null : ContextCompat.getDrawable(getContext(), id));
    }

    public TitleBar setLeftIcon(Drawable drawable) {
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public Drawable getLeftIcon() {
        return mLeftView.getCompoundDrawablesRelative()[0];
    }

    public TitleBar setRightIcon(int id) {
        return setRightIcon(id == 0 ? null : ContextCompat.getDrawable(getContext(), id));
    }

    public TitleBar setRightIcon(Drawable drawable) {
        mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    public Drawable getRightIcon() {
        return mRightView.getCompoundDrawablesRelative()[2];
    }

}
