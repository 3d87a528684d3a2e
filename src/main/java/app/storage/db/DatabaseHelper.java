/*
 * This SQLiteOpenHelper subclass names the local database, sets its schema version and creates the
 * user table that UserDao reads and writes.
 */
package app.storage.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version, @Nullable DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public DatabaseHelper(@Nullable Context context, @Nullable String name, int version, @NonNull SQLiteDatabase.OpenParams openParams) {
        super(context, name, version, openParams);
    }

    public final static String DATABASE_NAME = "box.db";
    /**
     * UserDao opens the database with this version, and SQLiteOpenHelper compares it with the
     * stored version to decide whether onUpgrade runs.
     */
    public final static int DATABASE_VERSION = 1;
    public final static String TABLE_USER = "user";

    /**
     * These column names must match UserDao's constants. SQLite does not enforce varchar lengths,
     * and user_id is not unique, so the same id can be stored more than once.
     */
    private final static String CREATE_USER_TABLE_SQL = "create table user("
            + "id integer primary key autoincrement,"
            + "user_id varchar(20) not null,"
            + "user_name varchar(11) not null,"
            + "user_avatar text not null,"
            + "lastModifyTimestamp long not null);";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file is first created, so a change to the table SQL
        // reaches an existing database only through a version change.
        db.execSQL(CREATE_USER_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
