// Stand-in for Matisse's PhotoMetadataUtils: a = an image's width and height, read without
// decoding its pixels (0 x 0 when it cannot be read).
package com.zhihu.matisse.internal.utils;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;

import java.io.InputStream;

public final class PhotoMetadataUtils {
    private PhotoMetadataUtils() {
    }

    public static Point a(ContentResolver resolver, Uri uri) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, o);
        } catch (Exception ignored) {
        }
        return new Point(Math.max(o.outWidth, 0), Math.max(o.outHeight, 0));
    }
}
