/*
 * Defines the schema for four SQLite tables (song, sound, sifter, head) and creates them when
 * SQLiteOpenHelper opens a database file that does not exist yet. Callers supply the name and
 * version, and DATABASE_NAME and DATABASE_VERSION are public for that use.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class MediaDatabaseHelper extends SQLiteOpenHelper {

    public static final String SONG_TABLE="song";
    public static final String SOUND_TABLE="sound";
    public static final String SIFTER_TABLE="sifter";
    public static final String HEAD_TABLE="head";

    /**
     * SQLite ignores the varchar lengths, so names longer than 20 or 11 characters are still
     * stored. Every table gets its own autoincrement id.
     */
    private static final String CREATE_SONG_TABLE="create table "+SONG_TABLE
            +"(id integer primary key autoincrement,"+
            "song_name varchar(20) not null,"+
            "song_singer varchar(11) not null,"+
            "song_path text not null,"+
            "song_size long not null,"+
            "song_duration integer not null,"+
            "song_id long not null);";

    private static final String CREATE_SOUND_TABLE="create table "+SOUND_TABLE
            +"(id integer primary key autoincrement,"+
            "sound_path text not null,"+
            "sound_duration integer not null,"+
            "sound_id text not null);";

    private static final String CREATE_SIFTER_TABLE="create table "+SIFTER_TABLE
            +"(id integer primary key autoincrement,"+
            "sifter_sender text not null,"+
            "sifter_msgid text not null,"+
            "sifter_type text not null);";

    private static final String CREATE_HEAD_TABLE="create table "+HEAD_TABLE
            +"(id integer primary key autoincrement,"+
            "head_local_name text,"+
            "head_local_url text,"+
            "head_online_url text);";

    public static final String DATABASE_NAME="wow.db";//我整个app的数据库名字
    public static final int DATABASE_VERSION=1;//这就是我数据库的版本

    /**
     * Nothing is opened here. The file is created or opened on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public MediaDatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so if any statement throws, none of
        // the four tables are kept.
        db.execSQL(CREATE_SONG_TABLE);
        db.execSQL(CREATE_SOUND_TABLE);
        db.execSQL(CREATE_SIFTER_TABLE);
        db.execSQL(CREATE_HEAD_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
