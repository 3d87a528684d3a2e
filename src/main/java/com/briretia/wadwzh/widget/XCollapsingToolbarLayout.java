/*
 * Extends the Material collapsing toolbar so callers can learn when its scrims switch between
 * shown and hidden. The override always animates, remembers the last state and calls the optional
 * listener only when that state really changes.
 */
package com.briretia.wadwzh.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class XCollapsingToolbarLayout extends CollapsingToolbarLayout {
    // Scrims改变监听器
    @Nullable
    private OnScrimsListener scrimsListener;
    // Scrims 是否已经显示
    private boolean scrimsShown;

    /**
     * Reports the last state passed to setScrimsShown, which is false until the first call.
     */
    public boolean isScrimsShown() {
        return scrimsShown;
    }

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param o  Scrims状态监听器
     */
    public void setOnScrimsListener(@Nullable OnScrimsListener o) {
        scrimsListener = o;
    }

    /**
     * 重写 setScrimsShown，判断 scrims 显示状态是否改变
     * @param shown 是否显示
     * @param animate 是否显示动画
     */
    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // always animate the scrims
        super.setScrimsShown(shown, true);
        // Unchanged states are skipped, so starting from false the calls true, true, false give
        // two callbacks, not three.
        if (scrimsShown == shown) {
            return;
        }
        // The field is updated before the null check, so isScrimsShown stays accurate even when no
        // listener is set.
        scrimsShown = shown;
        if (scrimsListener == null) {
            return;
        }
        scrimsListener.onScrimsChanged(this, shown);
    }

    /**
     * Scrims改变监听器
     */
    public interface OnScrimsListener {

        /**  Scrims改变了
         * @param view   监听器对象
         * @param scrimsShown   是否显示
         */
        void onScrimsChanged(XCollapsingToolbarLayout view, boolean scrimsShown);
    }
}
