package app.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.hjq.permissions.XXPermissions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.db.AppHolder;

/**
 * 定位：Android 的 LocationManager 取位置，Geocoder 把经纬度变成地名。同一时间只有一个监听。
 */
public final class LocationHelper {

    /** 定位回调：每个新位置先 onLocationChanged 再 onLocationReceived */
    public interface LocationCallback {
        void onLocationReceived(Location location);

        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }

    private static LocationListener sListener;

    private static Context context() {
        return Utils.getApp();
    }

    private static LocationManager manager() {
        return (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
    }

    public static boolean isGpsEnabled() {
        return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isNetworkEnabled() {
        return manager().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** 打开系统的定位设置，请用户开启定位 */
    public static void openLocationSettings() {
        context().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean hasFinePermission() {
        return ContextCompat.checkSelfPermission(context(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCoarsePermission() {
        return ContextCompat.checkSelfPermission(context(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** 在当前界面上申请定位权限 */
    public static void requestPermission() {
        Activity activity = AppHolder.getInstance().getTopActivity();
        if (activity instanceof FragmentActivity) {
            XXPermissions.with((FragmentActivity) activity)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request((permissions, all) -> {});
        }
    }

    /**
     * 开始定位：GPS 开着用 GPS，否则用网络定位；已有的最近位置立即回调一次。没有定位权限时先申请权限。
     */
    @SuppressLint("MissingPermission")
    public static void requestLocationUpdates(long minTime, long minDistance, LocationCallback callback) {
        if (!hasFinePermission() && !hasCoarsePermission()) {
            requestPermission();
            return;
        }
        stopLocation();
        LocationManager manager = manager();
        String provider = isGpsEnabled() ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (!manager.isProviderEnabled(provider)) return;
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                callback.onLocationChanged(location);
                callback.onLocationReceived(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                callback.onStatusChanged(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {}

            @Override
            public void onProviderDisabled(@NonNull String provider) {}
        };
        sListener = listener;
        manager.requestLocationUpdates(provider, minTime, minDistance, listener, Looper.getMainLooper());
        Location last = manager.getLastKnownLocation(provider);
        if (last != null && sListener == listener) callback.onLocationReceived(last);
    }

    public static void stopLocation() {
        if (sListener != null) {
            manager().removeUpdates(sListener);
            sListener = null;
        }
    }

    /** 经纬度所在的城市（取不到城市时用省份或整行地址），查不到时为空串 */
    public static String getAddress(double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context(), Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) return "";
            Address address = addresses.get(0);
            if (address.getLocality() != null) return address.getLocality();
            if (address.getAdminArea() != null) return address.getAdminArea();
            return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
        } catch (IOException e) {
            return "";
        }
    }
}
