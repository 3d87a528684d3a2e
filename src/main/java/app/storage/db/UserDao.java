/*
 * Reads and writes rows of the local user table through one shared instance. The first getInstance
 * call builds the helper from the application context and opens one writable database handle,
 * which every method then uses. Inserts and updates stamp the current time. Lookups bind the id as
 * a query argument and read at most the first matching row, mapping it to an EMUserInfo or an
 * EaseUser. Because user_id is not unique, keeping one row per id depends on checking isUserExist
 * before insertUser and using updateUser otherwise.
 */
package app.storage.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.chat.EMUserInfo;
import com.briretia.wadwzh.app.AppApplication;
import com.briretia.wadwzh.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class UserDao {
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private static UserDao sInstance = null;

    /**
     * Opening the writable database here runs DatabaseHelper.onCreate on first use, so the table
     * exists before any method is called. AppApplication.getContext() must already be available at
     * that point.
     */
    private UserDao() {
        dbHelper = new DatabaseHelper(AppApplication.getContext(), DatabaseHelper.DATABASE_NAME, null, DatabaseHelper.DATABASE_VERSION);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * The outer check skips locking once the instance exists. The inner check under the class lock
     * stops two first callers from each building one.
     */
    public static UserDao getInstance() {
        if (sInstance == null) {
            synchronized (UserDao.class) {
                if (sInstance == null) {
                    sInstance = new UserDao();
                }
            }
        }
        return sInstance;
    }

    /**
     * Deletes every row but keeps the table. The name is joined into the SQL text as given, so
     * pass DatabaseHelper.TABLE_USER.
     */
    public void clearTable(String tableName) {
        String sql = "delete from " + tableName;
        database.execSQL(sql);
    }

    private static final String COLUMN_USER_ID = "user_id";
    private static final String COLUMN_USER_NAME = "user_name";
    private static final String COLUMN_USER_AVATAR = "user_avatar";
    private static final String COLUMN_LAST_MODIFY_TIMESTAMP = "lastModifyTimestamp";

    public void deleteUser(String userId) {
        String whereClause = COLUMN_USER_ID + " = ?";
        // String.valueOf turns a null id into the text "null", which matches only a row whose
        // user_id is that text. Every row with the given id is removed.
        String[] whereArgs = {String.valueOf(userId)};

        database.delete(DatabaseHelper.TABLE_USER, whereClause, whereArgs);
    }

    /**
     * Always adds a new row, even when the id is already stored. A null nickname or avatar breaks
     * a not-null column; SQLiteDatabase.insert then returns -1, which is ignored here, so nothing
     * is stored.
     */
    public void insertUser(EMUserInfo emUserInfo) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_USER_ID, emUserInfo.getUserId());
        values.put(COLUMN_USER_NAME, emUserInfo.getNickName());
        values.put(COLUMN_USER_AVATAR, emUserInfo.getAvatarUrl());
        values.put(COLUMN_LAST_MODIFY_TIMESTAMP, System.currentTimeMillis());
        database.insert(DatabaseHelper.TABLE_USER, null, values);
    }

    /**
     * Returns true when at least one row has this id. The cursor is closed on both paths.
     */
    public boolean isUserExist(String userId) {
        String sql = "select * from " + DatabaseHelper.TABLE_USER + " where " + COLUMN_USER_ID + " = ?";
        String[] selectionArgs = {userId};
        Cursor cursor = database.rawQuery(sql, selectionArgs);

        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }

        cursor.close();

        return false;
    }

    /**
     * Runs the same query and returns the same result as isUserExist.
     */
    public boolean isUserPresent(String userId) {
        String sql = "select * from " + DatabaseHelper.TABLE_USER + " where " + COLUMN_USER_ID + " = ?";
        String[] selectionArgs = {userId};
        Cursor cursor = database.rawQuery(sql, selectionArgs);

        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }

        cursor.close();

        return false;
    }

    public List<EMUserInfo> queryUsers(String userId) {
        List<EMUserInfo> emUserInfoList = new ArrayList<>();
        String sql = "select * from " + DatabaseHelper.TABLE_USER + " where " + COLUMN_USER_ID + " = ?";
        String[] selectionArgs = {userId};
        Cursor cursor = database.rawQuery(sql, selectionArgs);

        // An if, not a loop, so only the first matching row is read. The list holds zero or one
        // entry even when the id is stored twice, and the timestamp column is not read.
        if (cursor.moveToNext()) {
            EMUserInfo emUserInfo = new EMUserInfo();
            emUserInfo.setUserId(cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID)));
            emUserInfo.setAvatarUrl(cursor.getString(cursor.getColumnIndex(COLUMN_USER_AVATAR)));
            emUserInfo.setNickName(cursor.getString(cursor.getColumnIndex(COLUMN_USER_NAME)));
            emUserInfoList.add(emUserInfo);
        }

        cursor.close();
        return emUserInfoList;
    }

    /**
     * Returns null when no row has this id, so callers must check the result before using it.
     */
    public EMUserInfo queryUser(String userId) {
        EMUserInfo emUserInfo = null;
        String sql = "select * from " + DatabaseHelper.TABLE_USER + " where " + COLUMN_USER_ID + " = ?";
        String[] selectionArgs = {userId};
        Cursor cursor = database.rawQuery(sql, selectionArgs);

        if (cursor.moveToNext()) {
            emUserInfo = new EMUserInfo();
            emUserInfo.setUserId(cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID)));
            emUserInfo.setAvatarUrl(cursor.getString(cursor.getColumnIndex(COLUMN_USER_AVATAR)));
            emUserInfo.setNickName(cursor.getString(cursor.getColumnIndex(COLUMN_USER_NAME)));
        }

        cursor.close();

        return emUserInfo;
    }

    /**
     * Maps user_id to the username and also reads lastModifyTimestamp, which the EMUserInfo
     * lookups leave out. Returns null when the id is absent.
     */
    public EaseUser queryEaseUser(String userId) {
        EaseUser easeUser = null;
        String sql = "select * from " + DatabaseHelper.TABLE_USER + " where " + COLUMN_USER_ID + " = ?";
        String[] selectionArgs = {userId};
        Cursor cursor = database.rawQuery(sql, selectionArgs);

        if (cursor.moveToNext()) {
            easeUser = new EaseUser();
            easeUser.setUsername(cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID)));
            easeUser.setAvatar(cursor.getString(cursor.getColumnIndex(COLUMN_USER_AVATAR)));
            easeUser.setNickname(cursor.getString(cursor.getColumnIndex(COLUMN_USER_NAME)));
            easeUser.setLastModifyTimestamp(cursor.getLong(cursor.getColumnIndex(COLUMN_LAST_MODIFY_TIMESTAMP)));
        }

        cursor.close();

        return easeUser;
    }

    /**
     * Rewrites the nickname, avatar and timestamp on every row with this id. When no row matches,
     * nothing is inserted, so use insertUser for new ids.
     */
    public void updateUser(EMUserInfo emUserInfo) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_USER_ID, emUserInfo.getUserId());
        values.put(COLUMN_USER_NAME, emUserInfo.getNickName());
        values.put(COLUMN_USER_AVATAR, emUserInfo.getAvatarUrl());
        values.put(COLUMN_LAST_MODIFY_TIMESTAMP, System.currentTimeMillis());

        String whereClause = COLUMN_USER_ID + " = ?";
        String[] whereArgs = {emUserInfo.getUserId()};
        database.update(DatabaseHelper.TABLE_USER, values, whereClause, whereArgs);
    }
}
