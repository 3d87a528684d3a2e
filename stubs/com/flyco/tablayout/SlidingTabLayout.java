// Stand-in for FlycoTabLayout's SlidingTabLayout: one title per ViewPager page with an indicator
// under the current one; a tap switches the pager and reports the selection.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ViewPager pager;
    private int current;
    private float cornerRadius;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        paint.setColor(0xFFDF5BEF);
    }

    public void setViewPager(ViewPager vp) {
        setViewPager(vp, null);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        pager = vp;
        tabs.removeAllViews();
        int n = vp.getAdapter() == null ? 0 : vp.getAdapter().getCount();
        for (int i = 0; i < n; i++) {
            CharSequence title = titles != null && i < titles.length ? titles[i] : vp.getAdapter().getPageTitle(i);
            TextView tv = new TextView(getContext());
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            int pad = dp(10);
            tv.setPadding(pad, 0, pad, 0);
            final int pos = i;
            tv.setOnClickListener(v -> {
                if (current != pos) {
                    pager.setCurrentItem(pos);
                    if (listener != null) listener.b(pos);
                } else if (listener != null) {
                    listener.a(pos);
                }
            });
            tabs.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        vp.removeOnPageChangeListener(pageListener);
        vp.addOnPageChangeListener(pageListener);
        select(vp.getCurrentItem());
    }

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    private void select(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? 0xFF333333 : 0xFF999999);
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2), 0);
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorCornerRadius(float radiusDp) {
        cornerRadius = dp(radiusDp);
        invalidate();
    }

    public void setCurrentTab(int position) {
        if (pager != null) pager.setCurrentItem(position, false);
        select(position);
    }

    public int getCurrentTab() {
        return current;
    }

    /** getTitleView. */
    public TextView j(int position) {
        return (TextView) tabs.getChildAt(position);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (tab == null) return;
        float w = dp(14), h = dp(4), cx = tab.getLeft() + tab.getWidth() / 2f;
        rect.set(cx - w / 2, getHeight() - h - dp(2), cx + w / 2, getHeight() - dp(2));
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
