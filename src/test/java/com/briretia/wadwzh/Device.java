package com.briretia.wadwzh;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

/** Test-side stand-ins for device parts Robolectric lacks (the camera's JPEG encoder and handle, the geocoder). */
public final class Device {

    private Device() {
    }

    public static int grey(int v) {
        return 0xff000000 | v << 16 | v << 8 | v;
    }

    /** The camera's NV21 → JPEG encoder (native on a device): encodes the luminance plane as a grey picture. */
    @Implements(android.graphics.YuvImage.class)
    public static class Yuv {
        private byte[] data;
        private int width, height;

        @Implementation
        protected void __constructor__(byte[] yuv, int format, int width, int height, int[] strides) {
            data = yuv;
            this.width = width;
            this.height = height;
        }

        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream out) {
            int[] px = new int[width * height];
            for (int i = 0; i < px.length; i++) px[i] = grey(data[i] & 0xff);
            return Bitmap.createBitmap(px, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    /** The device's camera, remembered when opened so the test can deliver preview frames through it. */
    @Implements(Camera.class)
    public static class Cam extends ShadowCamera {
        public static Camera opened;

        @Implementation
        protected static Camera open(int id) {
            return opened = ShadowCamera.open(id);
        }
    }

    /** The device's geocoding service (Robolectric answers nothing to a new Geocoder): places resolve to {@link #city}. */
    @Implements(Geocoder.class)
    public static class Places {
        public static String city;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.getDefault());
            address.setLocality(city);
            return List.of(address);
        }
    }
}
