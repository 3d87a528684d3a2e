// Stand-in for Matisse's Item: a media entry; B = size in bytes, C = duration in ms (0 for an
// image), K() = its content Uri.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public final long B;
    public final long C;
    private final Uri uri;

    public Item(Uri uri, long size, long duration) {
        this.uri = uri;
        this.B = size;
        this.C = duration;
    }

    public Uri K() {
        return uri;
    }
}
