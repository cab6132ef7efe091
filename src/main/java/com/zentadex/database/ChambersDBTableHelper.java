/*
 * Defines the chambers table, which links a doctor id to a chamber id, name, address, coordinates
 * and phone numbers. An upgrade drops the table and recreates it, losing its rows.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class ChambersDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "chambers";

    public static final String DOCTOR_ID = "doctor_id";
    public static final String CHAMBER_ID = "chamber_id";
    public static final String NAME = "name";
    public static final String ADDRESS = "address";
    public static final String LONGITUDE = "logitude";
    public static final String LATITUDE = "latitude";
    public static final String MOBILE = "mobile";
    public static final String PHONE = "phone";


    public ChambersDBTableHelper() {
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
        // There is no primary key or unique constraint, so the same doctor and chamber pair can be
        // inserted twice and one doctor can have many chamber rows. The DOUBLE coordinate columns
        // take REAL affinity in SQLite.
        return "CREATE TABLE " + tableName +
                " (" + DOCTOR_ID + " INTEGER, " +
                CHAMBER_ID + " INTEGER, " +
                NAME + " TEXT," +
                ADDRESS + " TEXT," +
                LONGITUDE + " DOUBLE," +
                LATITUDE + " DOUBLE," +
                MOBILE + " TEXT," +
                PHONE + " TEXT" +
                ")";
    }
}
