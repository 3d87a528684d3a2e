/*
 * A plain Dialog subclass that only forwards each of the three standard constructors and adds no
 * behaviour. It can be built with defaults, a theme, or cancel settings.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ThemedDialog extends Dialog {

    public ThemedDialog(@NonNull Context context) {
        super(context);
    }

    public ThemedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ThemedDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
