/*
 * Records in a local SQLite table which IM user and app key pairs have logged in on this device;
 * getUser checks for a pair and save adds one, and each opens and closes its own helper.
 */
package jiguang.useryifu.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import jiguang.useryifu.application.JGApplication;

/**
 * 本机登录过的 IM 用户
 */
public class UserEntry {

    public String userName;
    public String appKey;

    public UserEntry(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public static UserEntry getUser(String userName, String appKey) {
        try (Helper helper = new Helper(JGApplication.getContext());
             Cursor cursor = helper.getReadableDatabase().query("users", null, "username = ? AND appkey = ?",
                     new String[]{userName, appKey}, null, null, null)) {
            // Builds a fresh entry from the arguments rather than reading columns, since a
            // matching row holds exactly those two values; when no row matches, the result is
            // null.
            return cursor.moveToFirst() ? new UserEntry(userName, appKey) : null;
        }
    }

    public void save() {
        ContentValues values = new ContentValues();
        values.put("username", userName);
        values.put("appkey", appKey);
        try (Helper helper = new Helper(JGApplication.getContext())) {
            // The table's unique pair constraint together with CONFLICT_IGNORE makes saving a pair
            // that is already stored a no-op instead of an error.
            helper.getWritableDatabase().insertWithOnConflict("users", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "jchat.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE users (username TEXT NOT NULL, appkey TEXT, UNIQUE (username, appkey))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
