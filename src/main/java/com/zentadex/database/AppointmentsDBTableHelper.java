/*
 * Defines the appointments table, one row per appointment. Each row holds doctor details, product,
 * sample and prescription columns, visitors, creation and modification dates, coordinates, a
 * comment and a doctor requirement. onCreate runs the script from getCreateScript, and onUpgrade
 * drops the table, losing every stored appointment, before creating it again.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class AppointmentsDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "appointments";

    /**
     * Local row key, separate from the appointment_id column.
     */
    public static final String LOCAL_ID = "id";
    public static final String APPOINTMENT_ID = "appointment_id";
    public static final String DOCTOR_ID = "doctor_id";
    public static final String DOCTOR_NAME = "doctor_name";
    public static final String DOCTOR_DEGREE = "doctor_degree";
    public static final String VISITORS_ID = "visitor_id";
    public static final String PRODUCTS_ID = "products";
    public static final String PROMOTIONAL_PRODUCTS_ID = "promotional_products";
    public static final String SAMPLE_PRODUCTS_ID = "sample_products";
    public static final String SAMPLE_PRODUCTS_QUANTITY = "sample_products_quantity";
    public static final String RX_SEEN = "rx_seen";
    public static final String RX_PRODUCTS_ID = "rx_products";
    public static final String RX_PRODUCTS_QUANTITY = "rx_products_quantity";
    public static final String CREATED_DATE = "created_date";
    public static final String MODIFIED_DATE = "modified_date";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String COMMENT = "comment";
    public static final String DOC_REQUIREMENT = "doctor_requirement";

    public AppointmentsDBTableHelper() {
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Runs after the drop, so the new table has the current schema and no rows.
        onCreate(database);
    }

    public String getCreateScript(String tableName) {
        // LOCAL_ID as INTEGER PRIMARY KEY is an alias of SQLite's rowid, so an insert without it
        // gets the next free number. The product, sample and prescription lists and both dates are
        // TEXT, so their format is set by whoever writes them. DOUBLE columns take REAL affinity
        // in SQLite.
        return "CREATE TABLE " + tableName +
                " (" + LOCAL_ID + " INTEGER PRIMARY KEY" +
                ", " + APPOINTMENT_ID + " INTEGER" +
                ", " + DOCTOR_ID + " INTEGER" +
                ", " + DOCTOR_NAME + " TEXT" +
                "," + DOCTOR_DEGREE + " TEXT" +
                "," + PRODUCTS_ID + " TEXT" +
                "," + SAMPLE_PRODUCTS_ID + " TEXT" +
                "," + SAMPLE_PRODUCTS_QUANTITY + " TEXT" +
                "," + PROMOTIONAL_PRODUCTS_ID + " TEXT" +
                "," + RX_SEEN + " INTEGER" +
                ", " + RX_PRODUCTS_ID + " TEXT" +
                "," + RX_PRODUCTS_QUANTITY + " TEXT" +
                "," + VISITORS_ID + " TEXT" +
                "," + CREATED_DATE + " TEXT" +
                "," + MODIFIED_DATE + " TEXT" +
                "," + LATITUDE + " DOUBLE" +
                "," + LONGITUDE + " DOUBLE" +
                "," + COMMENT + " TEXT" +
                "," + DOC_REQUIREMENT + " TEXT" +
                ")";
    }
}
