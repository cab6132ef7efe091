/*
 * Defines the chemists table, keyed by chemist id. Each row holds an approval flag, codes, name,
 * address, contact numbers, email, type, serial, coordinates, image links and owner name. onCreate
 * builds it from getCreateScript, and onUpgrade drops and recreates it, so every stored chemist
 * row is lost when the schema version changes.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class ChemistsDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "chemists";

    public static final String CHEMIST_ID = "chemist_id";
    public static final String IS_APPROVED = "is_approved";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String ADDRESS = "address";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String DISPLAY_CODE = "display_code";
    public static final String SERIAL = "serial";
    public static final String TYPE = "type";
    public static final String LONGITUDE = "logitude";
    public static final String LATITUDE = "latitude";
    public static final String EMAIL = "email_address";
    public static final String IMAGE_URL = "image_url";
    public static final String OWNER_IMAGE_URL = "owner_image_url";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String OWNER_NAME = "owner_name";

    public ChemistsDBTableHelper() {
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
        // CHEMIST_ID as INTEGER PRIMARY KEY is an alias of the rowid, so a plain insert of an id
        // already present fails on uniqueness unless a conflict rule such as replace is used. The
        // DOUBLE type name gives the coordinate columns REAL affinity.
        return "CREATE TABLE " + tableName +
                " (" + CHEMIST_ID + " INTEGER PRIMARY KEY" +
                ", " + IS_APPROVED + " INTEGER" +
                "," + CODE + " TEXT" +
                "," + NAME + " TEXT" +
                "," + ADDRESS + " TEXT" +
                "," + MOBILE_NUMBER + " TEXT" +
                "," + DISPLAY_CODE + " TEXT" +
                "," + SERIAL + " TEXT" +
                "," + TYPE + " TEXT" +
                "," + LONGITUDE + " DOUBLE" +
                "," + LATITUDE + " DOUBLE" +
                "," + EMAIL + " TEXT" +
                "," + IMAGE_URL + " TEXT" +
                "," + OWNER_IMAGE_URL + " TEXT" +
                "," + PHONE_NUMBER + " TEXT" +
                "," + OWNER_NAME + " TEXT" +
                ")";
    }
}
