// Stand-in for com.hjq.permissions.XXPermissions (XXPermissions library; not served by any registry):
// asks Android for runtime permissions through a headless fragment and reports to an OnPermissionCallback.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final FragmentActivity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Opens this app's system settings page, where the user can grant the given permissions. */
    public static void startPermissionActivity(android.app.Activity activity, List<String> permissions) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** Android 13's media permissions stand for the storage permission on older versions. */
    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            mPermissions.add(p.startsWith("android.permission.READ_MEDIA_") && Build.VERSION.SDK_INT < 33 ? android.Manifest.permission.READ_EXTERNAL_STORAGE : p);
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (mActivity.isFinishing() || mActivity.isDestroyed()) return;
        String[] array = mPermissions.toArray(new String[0]);
        if (isGranted(mActivity, array) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = array;
        fragment.callback = callback;
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    /** Headless fragment that holds one request and removes itself once answered. */
    public static final class RequestFragment extends Fragment {
        String[] permissions;
        OnPermissionCallback callback;

        @Override
        public void onResume() {
            super.onResume();
            if (permissions != null && callback != null && !isRemoving()) {
                String[] ask = permissions;
                permissions = null;
                requestPermissions(ask, 1025);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            OnPermissionCallback cb = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb == null) return;
            List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(names[i]);
            }
            if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) {
                boolean never = false;
                for (String p : denied) never |= !shouldShowRequestPermissionRationale(p);
                cb.onDenied(denied, never);
            }
        }
    }
}
