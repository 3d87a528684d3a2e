/*
 * Menu callback for ActivitiesAddActivity: a picked item goes to onThemeSelected with its
 * position, and a dismissal goes to the shared MenuDismissCallbacks.
 */
package app.ui.callback;

import app.ui.dialog.MenuDialogs;
import app.ui.dialog.MenuDismissCallbacks;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.ui.activity.ActivitiesAddActivity;

public final class ActivitiesAddInputListener implements MenuDialogs.MenuListener {
    public final ActivitiesAddActivity activity;

    public ActivitiesAddInputListener(ActivitiesAddActivity activity) {
        this.activity = activity;
    }

    // onMenuCancel has a default implementation in MenuListener interface, delegate to it
    @Override
    public void onMenuCancel(BaseDialog dialog) {
        MenuDismissCallbacks.onMenuDismiss(this, dialog);
    }

    @Override
    public final void onMenuItemSelected(BaseDialog dialog, int position, Object obj) {
        // The cast throws ClassCastException if the menu supplies an item that is not a String.
        this.activity.onThemeSelected(dialog, position, (String) obj);
    }
}
