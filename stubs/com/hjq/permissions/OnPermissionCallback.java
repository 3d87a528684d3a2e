// Stand-in for com.hjq.permissions.OnPermissionCallback (XXPermissions library; not served by any registry).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all (all == true) of the requested permissions were granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions were refused; never == true when the user chose "don't ask again". */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
