// Stand-in for EasyHttp's FileContentResolver (com.hjq.http.model): a File backed by a content Uri.
package com.hjq.http.model;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileContentResolver extends File {
    private final Context mContext;
    private final Uri mUri;

    public FileContentResolver(Context context, Uri uri, String name) {
        super(name == null ? String.valueOf(uri.getLastPathSegment()) : name);
        mContext = context;
        mUri = uri;
    }

    public InputStream openInputStream() throws FileNotFoundException {
        return mContext.getContentResolver().openInputStream(mUri);
    }
}
