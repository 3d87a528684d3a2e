/*
 * Menu listener for DynamicAddActivity. A picked entry is forwarded with its dialog, position and
 * item to onMediaChoice. A menu cancel goes to MenuDismissCallbacks.onMenuDismiss.
 */
package app.ui.callback;

import app.ui.dialog.MenuDialogs;
import app.ui.dialog.MenuDismissCallbacks;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.DynamicAddActivity;

public final class DynamicAddPickerListener implements MenuDialogs.MenuListener {
    public final DynamicAddActivity activity;

    public DynamicAddPickerListener(DynamicAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuCancel(BaseDialog dialog) {
        MenuDismissCallbacks.onMenuDismiss(this, dialog);
    }

    @Override
    public final void onItemPicked(BaseDialog dialog, int position, Object item) {
        // Position and item pass through unchanged; the activity decides what each entry means.
        activity.onMediaChoice(dialog, position, item);
    }
}
