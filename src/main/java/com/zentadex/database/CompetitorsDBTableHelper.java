/*
 * Defines the competitors table of id, name and code, keyed by competitor id as the rowid alias so
 * that each id is unique. An upgrade drops the table, discarding its rows, then creates it again
 * with the same script.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class CompetitorsDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "competitors";

    public static final String COMPETITOR_ID = "competitor_id";
    public static final String COMPETITOR_NAME = "competitor_name";
    public static final String CODE = "code";

    public CompetitorsDBTableHelper() {
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(database);
    }

    public String getCreateScript(String tableName) {
        return "CREATE TABLE " + tableName + " (" +
                COMPETITOR_ID + " INTEGER PRIMARY KEY" +
                ", " + COMPETITOR_NAME + " TEXT" +
                "," + CODE + " TEXT" +
                ")";
    }
}
