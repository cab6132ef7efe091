/*
 * Defines the depots table, keyed by depot id, with code, name, short code and serial as text. An
 * upgrade drops and recreates it, discarding its rows.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class DepotsDBTableHelper implements DBTableHelper {

    /**
     * SQLite matches table names without regard to case, so queries that use a lowercase name
     * still reach this table.
     */
    public static final String TABLE_NAME = "Depots"; // table name has a capitalized 'D'

    public static final String DEPOT_ID = "depot_id";
    public static final String CODE = "code";
    public static final String DEPOT_NAME = "depot_name";
    public static final String SHORT_CODE = "short_code";
    public static final String SERIAL = "serial";

    public DepotsDBTableHelper() {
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
        // DEPOT_ID is the rowid alias, so inserting an id already present is rejected unless a
        // conflict rule replaces the row.
        return "CREATE TABLE " + tableName +
                " (" + DEPOT_ID + " INTEGER PRIMARY KEY" +
                ", " + CODE + " TEXT" +
                "," + DEPOT_NAME + " TEXT" +
                "," + SHORT_CODE + " TEXT" +
                "," + SERIAL + " TEXT" +
                ")";
    }
}
