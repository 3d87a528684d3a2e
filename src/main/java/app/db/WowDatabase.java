/*
 * Keeps four local SQLite tables in wow.db for songs, head images, sifter entries and sounds,
 * through a lazily created singleton that opens one writable handle at construction and keeps it.
 * Inserts map bean getters onto named columns; single lookups bind their key as a query argument
 * and return the first matching row or null; list reads return every row, or an empty list. Column
 * names sit in fields while table names are written as literals in each statement.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briretia.wadwzh.app.AppApplication;
import com.briretia.wadwzh.ui.bean.HeadInfoBean;
import com.briretia.wadwzh.ui.bean.SifterBean;
import com.briretia.wadwzh.ui.bean.SongBean;
import com.briretia.wadwzh.ui.bean.SoundBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 数据库
 */
public class WowDatabase {
    private static WowDatabase sInstance;
    private SQLiteDatabase database;

    //song
    private String songNameColumn = "song_name";
    private String songSingerColumn = "song_singer";
    private String songPathColumn = "song_path";
    private String songSizeColumn = "song_size";
    private String songDurationColumn = "song_duration";
    /**
     * Album id is stored in the column named song_id.
     */
    private String songAlbumIdColumn = "song_id";
    //sound
    private String soundPathColumn = "sound_path";
    private String soundDurationColumn = "sound_duration";
    private String soundIdColumn = "sound_id";
    //sifter
    private String sifterSenderColumn = "sifter_sender";
    private String sifterMsgIdColumn = "sifter_msgid";
    private String sifterTypeColumn = "sifter_type";
    //head
    private String headOnlineUrlColumn = "head_online_url";
    private String headLocalUrlColumn = "head_local_url";
    private String headLocalNameColumn = "head_local_name";

    private MediaDatabaseHelper dbHelper;

    public static WowDatabase getInstance() {
        if (sInstance == null) {
            synchronized (WowDatabase.class) {
                if (sInstance == null) {
                    sInstance = new WowDatabase();
                }
            }
        }
        return sInstance;
    }

    private WowDatabase() {
        // Opens version 1 of wow.db with the application context; the open runs on whichever
        // thread first calls getInstance.
        dbHelper = new MediaDatabaseHelper(AppApplication.getInstance(), "wow.db", null, 1);
        database = dbHelper.getWritableDatabase();
    }

    public void clearHeads() {
        // Deletes every row but keeps the table itself.
        String sql = "delete from " + "head";
        database.execSQL(sql);
    }

    public void clearSongs() {
        String sql = "delete from " + "song";
        database.execSQL(sql);
    }

    // 删除行
    public void deleteSong(String path) {
        // The match is on song_name, the same key getSong uses, not on song_path. String.valueOf
        // turns a null argument into the text "null", so such a call deletes only rows named
        // "null".
        String strSql = songNameColumn + " = ?";
        database.delete("song", strSql, new String[]{String.valueOf(path)});
    }

    public void insertSong(SongBean bean) {
        ContentValues values = new ContentValues();
        values.put(songNameColumn, bean.getName());
        values.put(songSingerColumn, bean.getSinger());
        values.put(songPathColumn, bean.getPath());
        values.put(songSizeColumn, bean.getSize());
        values.put(songDurationColumn, bean.getDuration());
        values.put(songAlbumIdColumn, bean.getAlbumId());
        // No existing row is checked for, so duplicate rows depend on the table's own constraints;
        // insert's row id is not used.
        database.insert("song", null, values);
    }

    public void insertHead(HeadInfoBean bean) {
        ContentValues values = new ContentValues();
        values.put(headOnlineUrlColumn, bean.getOnlineUrl());
        values.put(headLocalUrlColumn, bean.getLocalUrl());
        values.put(headLocalNameColumn, bean.getLocalName());
        // The online url stored here is the key getHead and updateHead match on.
        database.insert("head", null, values);
    }

    public void insertSifter(SifterBean bean) {
        ContentValues values = new ContentValues();
        values.put(sifterSenderColumn, bean.getSender());
        values.put(sifterMsgIdColumn, bean.getMsgId());
        values.put(sifterTypeColumn, bean.getType());
        database.insert("sifter", null, values);
    }

    public void insertSound(SoundBean bean) {
        ContentValues values = new ContentValues();
        values.put(soundPathColumn, bean.getSoundPath());
        values.put(soundDurationColumn, bean.getSoundDuration());
        // The bean's uuid goes into sound_id, the key getSound looks up.
        values.put(soundIdColumn, bean.getUuid());
        database.insert("sound", null, values);
    }


    public List<SongBean> getAllSongs() {

        List<SongBean> songBeans = new ArrayList<>();
        // Column indexes are looked up by name on each row; size and album id are read as long,
        // duration as int.
        Cursor cursor = database.rawQuery("select * from song", null);

        while (cursor.moveToNext()) {
            SongBean bean = new SongBean();
            bean.setName(cursor.getString(cursor.getColumnIndex(songNameColumn)));
            bean.setSinger(cursor.getString(cursor.getColumnIndex(songSingerColumn)));
            bean.setPath(cursor.getString(cursor.getColumnIndex(songPathColumn)));
            bean.setSize(cursor.getLong(cursor.getColumnIndex(songSizeColumn)));
            bean.setDuration(cursor.getInt(cursor.getColumnIndex(songDurationColumn)));
            bean.setAlbumId(cursor.getLong(cursor.getColumnIndex(songAlbumIdColumn)));
            songBeans.add(bean);
        }
        // The cursor is closed once every row is read, before the list is returned.
        cursor.close();
        return songBeans;
    }

    public SongBean getSong(String path) {
        SongBean bean = null;
        Cursor cursor = null;
        cursor = database.rawQuery("select * from song where song_name = ?", new String[]{path});
        // Only the first matching row is read; with no match the method returns null.
        if (cursor.moveToNext()) {
            bean = new SongBean();
            bean.setName(cursor.getString(cursor.getColumnIndex(songNameColumn)));
            bean.setSinger(cursor.getString(cursor.getColumnIndex(songSingerColumn)));
            bean.setPath(cursor.getString(cursor.getColumnIndex(songPathColumn)));
            bean.setSize(cursor.getLong(cursor.getColumnIndex(songSizeColumn)));
            bean.setDuration(cursor.getInt(cursor.getColumnIndex(songDurationColumn)));
            bean.setAlbumId(cursor.getLong(cursor.getColumnIndex(songAlbumIdColumn)));
        }
        cursor.close();
        return bean;
    }


    public List<HeadInfoBean> getAllHeads() {
        List<HeadInfoBean> headInfoBeans = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from head", null);
        while (cursor.moveToNext()) {
            HeadInfoBean bean = new HeadInfoBean();
            bean.setOnlineUrl(cursor.getString(cursor.getColumnIndex(headOnlineUrlColumn)));
            bean.setLocalUrl(cursor.getString(cursor.getColumnIndex(headLocalUrlColumn)));
            bean.setLocalName(cursor.getString(cursor.getColumnIndex(headLocalNameColumn)));
            headInfoBeans.add(bean);
        }
        cursor.close();
        return headInfoBeans;
    }

    public HeadInfoBean getHead(String onlineUrl) {
        HeadInfoBean bean = null;
        Cursor cursor = null;
        cursor = database.rawQuery("select * from head where head_online_url = ?", new String[]{onlineUrl});
        // Reads the first row whose online url equals the argument, or returns null.
        if (cursor.moveToNext()) {
            bean = new HeadInfoBean();
            bean.setOnlineUrl(cursor.getString(cursor.getColumnIndex(headOnlineUrlColumn)));
            bean.setLocalUrl(cursor.getString(cursor.getColumnIndex(headLocalUrlColumn)));
            bean.setLocalName(cursor.getString(cursor.getColumnIndex(headLocalNameColumn)));
        }
        cursor.close();
        return bean;
    }

    public SifterBean getSifter(String msgid) {
        SifterBean bean = null;
        Cursor cursor = null;
        cursor = database.rawQuery("select * from sifter where sifter_msgid = ?", new String[]{msgid});
        // Builds the bean from the first row with this msgid; any further rows are ignored.
        if (cursor.moveToNext()) {
            bean = new SifterBean();
            bean.setMsgId(cursor.getString(cursor.getColumnIndex(sifterMsgIdColumn)));
            bean.setSender(cursor.getString(cursor.getColumnIndex(sifterSenderColumn)));
            bean.setType(cursor.getString(cursor.getColumnIndex(sifterTypeColumn)));
        }
        cursor.close();
        return bean;
    }

    public SoundBean getSound(String uuid) {
        SoundBean bean = null;
        Cursor cursor = null;
        cursor = database.rawQuery("select * from sound where sound_id = ?", new String[]{uuid});
        if (cursor.moveToNext()) {
            bean = new SoundBean();
            bean.setSoundPath(cursor.getString(cursor.getColumnIndex(soundPathColumn)));
            // Duration is read as an int, while song durations use the same type.
            bean.setSoundDuration(cursor.getInt(cursor.getColumnIndex(soundDurationColumn)));
            bean.setUuid(cursor.getString(cursor.getColumnIndex(soundIdColumn)));
        }
        cursor.close();
        return bean;
    }


    public void updateSifterType(String msgid, String type) {
        ContentValues values = new ContentValues();
        values.put(sifterTypeColumn, type);
        // Changes only the type column of rows with this msgid; with no such row nothing is
        // updated and nothing is inserted.
        String strSql = sifterMsgIdColumn + " = ?";
        database.update("sifter", values, strSql, new String[]{msgid});
    }

    public void updateHead(HeadInfoBean bean) {
        ContentValues values = new ContentValues();
        values.put(headLocalUrlColumn, bean.getLocalUrl());
        values.put(headOnlineUrlColumn, bean.getOnlineUrl());
        values.put(headLocalNameColumn, bean.getLocalName());
        // Matches on the bean's own online url, so writing that url back changes nothing, and a
        // bean whose url has no row updates nothing.
        String strSql = headOnlineUrlColumn + " = ?";
        database.update("head", values, strSql, new String[]{bean.getOnlineUrl()});
    }

}
