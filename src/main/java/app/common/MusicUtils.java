package app.common;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.briretia.wadwzh.ui.bean.SongBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描本机音乐（MediaStore 音频库中的音乐文件），按标题排序
 */
public final class MusicUtils {

    private MusicUtils() {
    }

    public static List<SongBean> loadLocalSongs(Context context) {
        List<SongBean> songs = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM_ID};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                SongBean song = new SongBean();
                song.setName(cursor.getString(0));
                song.setSinger(cursor.getString(1));
                song.setPath(cursor.getString(2));
                song.setSize(cursor.getLong(3));
                song.setDuration(cursor.getInt(4));
                song.setAlbumId(cursor.getLong(5));
                songs.add(song);
            }
        }
        return songs;
    }
}
