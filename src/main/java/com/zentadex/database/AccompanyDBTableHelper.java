/*
 * Defines a two-column text table of key and value pairs with no primary key or uniqueness rule,
 * so the same key can be stored more than once. An upgrade drops the table and its rows before
 * creating it again.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class AccompanyDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "accompany";
    public static final String ACCOMPANY_KEY = "accompany_key";
    public static final String ACCOMPANY_VALUE = "accompany_value";


    public AccompanyDBTableHelper() {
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
        return "CREATE TABLE " + tableName +
                " (" + ACCOMPANY_KEY + " TEXT," +
                ACCOMPANY_VALUE + " TEXT" +
                ")";
    }
}
