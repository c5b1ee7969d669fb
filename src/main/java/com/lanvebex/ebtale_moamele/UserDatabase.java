/*
 * Opens the SQLite file user.db at schema version 1. On first creation it makes a one-row settings
 * table holding the sound mode and a user table for activation records. Callers read the sound
 * mode and append user rows.
 */
package com.lanvebex.ebtale_moamele;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDatabase extends SQLiteOpenHelper {

    public UserDatabase(Context context) {
        super(context, "user.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE settings (soundMode INTEGER DEFAULT 1)");
        // This single default row, with soundMode 1, is what getSoundMode reads; with no row,
        // longForQuery would throw.
        db.execSQL("INSERT INTO settings DEFAULT VALUES");
        db.execSQL("CREATE TABLE user (code TEXT, device TEXT, email TEXT, phone TEXT, signature TEXT, numberUse INTEGER, deviceKey TEXT, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int getSoundMode() {
        // longForQuery returns the first column of the first row, here the one settings row made
        // in onCreate.
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT soundMode FROM settings", null);
    }

    public boolean saveUserInfo(String code, String device, String email, String phone, String signature, int numberUse, String deviceKey, String status) {
        try {
            // Arguments bind in the table's column order, and every call appends a row, so saving
            // twice leaves duplicates; an SQLException gives false instead of propagating.
            getWritableDatabase().execSQL("INSERT INTO user VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{code, device, email, phone, signature, numberUse, deviceKey, status});
            return true;
        } catch (SQLException e) {
            return false;
        }
    }
}
