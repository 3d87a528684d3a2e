/*
 * Menu listener for PersonalCenterActivity. It forwards a picked entry to onReportClick and hands
 * a menu cancel to MenuDismissCallbacks.onMenuDismiss.
 */
package app.ui.callback;

import app.ui.dialog.MenuDialogs;
import app.ui.dialog.MenuDismissCallbacks;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.PersonalCenterActivity;

public final class PersonalCenterPickerListener implements MenuDialogs.MenuListener {
    public final PersonalCenterActivity activity;

    public PersonalCenterPickerListener(PersonalCenterActivity personalCenterActivity) {
        this.activity = personalCenterActivity;
    }

    @Override
    public void onMenuCancel(BaseDialog dialog) {
        MenuDismissCallbacks.onMenuDismiss(this, dialog);
    }

    @Override
    public final void onMenuItemSelected(BaseDialog dialog, int position, Object title) {
        // The title arrives as Object and is cast to String, so a non-String item throws
        // ClassCastException, while null passes through.
        activity.onReportClick(dialog, position, (String) title);
    }
}
