package com.briretia.wadwzh.easeui.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.List;

/**
 * 发送位置页（原为百度地图，需设备定位与地图服务）：显示设备最近一次定位的地址，
 * 点“发送”返回 latitude、longitude、address；取不到定位时不返回结果
 */
public class EaseBaiduMapActivity extends AppCompatActivity {

    private Location location;
    private String address;

    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), EaseBaiduMapActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView addressView = new TextView(this);
        Button send = new Button(this);
        send.setText("发送");
        root.addView(addressView);
        root.addView(send);
        setContentView(root);

        location = lastKnownLocation();
        if (location == null) {
            addressView.setText("无法获取位置");
            send.setEnabled(false);
        } else {
            address = addressOf(location);
            addressView.setText(address);
        }
        send.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra("latitude", location.getLatitude())
                    .putExtra("longitude", location.getLongitude())
                    .putExtra("address", address));
            finish();
        });
    }

    private Location lastKnownLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }

    private String addressOf(Location l) {
        try {
            List<Address> list = new Geocoder(this).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
            if (list != null && !list.isEmpty() && list.get(0).getAddressLine(0) != null) {
                return list.get(0).getAddressLine(0);
            }
        } catch (IOException | RuntimeException ignored) {
            // 没有地址解析服务时用坐标
        }
        return l.getLatitude() + "," + l.getLongitude();
    }
}
