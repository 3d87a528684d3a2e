package com.briretia.wadwzh;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The device's album for a test: ImageUtils.save2Album inserts a row, writes its file and reads its path back. */
public final class AlbumStore extends ContentProvider {

    public final List<File> files = new ArrayList<>();

    public static AlbumStore install() {
        AlbumStore album = new AlbumStore();
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        album.attachInfo(org.robolectric.RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, album);
        return album;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            File f = File.createTempFile("album", "-" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            files.add(f);
            Uri row = ContentUris.withAppendedId(uri, files.size());
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver())
                    .registerOutputStream(row, new java.io.FileOutputStream(f));
            return row;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private File file(Uri uri) {
        return files.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        c.addRow(new Object[]{file(uri).getPath()});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }
}
