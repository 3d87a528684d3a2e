// Stand-in for SVGAPlayer's SVGAParser: downloads the file, reads the movie's fps and frame count
// (zlib-compressed MovieEntity.params) and reports on the main thread; a failed download or
// unreadable data reports onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.zip.Inflater;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void init(Context context) {
        this.context = context;
    }

    /** The stand-in plays no sound, so playCallback is never called. */
    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        new Thread(() -> {
            SVGAVideoEntity entity = null;
            try {
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                try (InputStream in = c.getInputStream()) {
                    entity = parse(readAll(in));
                }
            } catch (Exception ignored) {
            }
            SVGAVideoEntity result = entity;
            if (callback != null) MAIN.post(() -> {
                if (result != null) callback.onComplete(result);
                else callback.onError();
            });
        }).start();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** SVGA 2 (zlib protobuf): MovieEntity field 2 = params {fps = 3, frames = 4}. SVGA 1 (zip) gets default timing. */
    static SVGAVideoEntity parse(byte[] data) throws Exception {
        if (data.length > 3 && data[0] == 'P' && data[1] == 'K') return new SVGAVideoEntity(0, 0);
        Inflater inf = new Inflater();
        inf.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!inf.finished()) {
            int n = inf.inflate(buf);
            if (n == 0 && (inf.needsInput() || inf.needsDictionary())) throw new IllegalArgumentException("not svga");
            out.write(buf, 0, n);
        }
        inf.end();
        byte[] m = out.toByteArray();
        int[] pos = {0};
        while (pos[0] < m.length) {
            long tag = varint(m, pos);
            if (tag == ((2 << 3) | 2)) {
                int end = (int) varint(m, pos) + pos[0], fps = 0, frames = 0;
                while (pos[0] < end) {
                    long t = varint(m, pos);
                    if (t == ((3 << 3))) fps = (int) varint(m, pos);
                    else if (t == ((4 << 3))) frames = (int) varint(m, pos);
                    else skip(m, pos, (int) (t & 7));
                }
                return new SVGAVideoEntity(fps, frames);
            }
            skip(m, pos, (int) (tag & 7));
        }
        return new SVGAVideoEntity(0, 0);
    }

    private static long varint(byte[] b, int[] p) {
        long r = 0;
        for (int s = 0; ; s += 7) {
            byte x = b[p[0]++];
            r |= (long) (x & 0x7F) << s;
            if (x >= 0) return r;
        }
    }

    private static void skip(byte[] b, int[] p, int wire) {
        if (wire == 0) varint(b, p);
        else if (wire == 1) p[0] += 8;
        else if (wire == 2) p[0] += (int) varint(b, p);
        else if (wire == 5) p[0] += 4;
        else throw new IllegalArgumentException("bad wire type " + wire);
    }
}
