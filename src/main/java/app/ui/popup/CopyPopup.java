/*
 * A popup builder whose only setup is inflating the copy_popup layout; everything else comes from
 * BasePopupWindow.Builder.
 */
package app.ui.popup;

import android.content.Context;

import com.hjq.base.BasePopupWindow;

import com.briretia.wadwzh.R;

public final class CopyPopup {

    public static final class CopyPopupBuilder extends BasePopupWindow.Builder<CopyPopupBuilder> {

        public CopyPopupBuilder(Context context) {
            super(context);
            setContentView(R.layout.copy_popup);
        }
    }
}
