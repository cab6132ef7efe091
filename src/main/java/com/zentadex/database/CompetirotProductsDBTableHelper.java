/*
 * Defines the competitor products table with product id, code, name, maximum retail and trade
 * prices, pack, pharmacy id, brand and type. An upgrade drops and recreates it, discarding its
 * rows.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class CompetirotProductsDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "competitor_products";

    public static final String PRODUCT_ID = "product_id";
    public static final String CODE = "code";
    public static final String PRODUCT_NAME = "product_name";
    public static final String MAX_RETAIL_PRICE = "max_retail_price";
    public static final String TRADE_PRICE = "tradePrice";
    public static final String PACK = "pack";
    public static final String PHARMACY_ID = "pharmacy_id";
    public static final String PRODUCT_BRAND = "product_brand";
    public static final String PRODUCT_TYPE = "product_type";

    public CompetirotProductsDBTableHelper() {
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
        // PRODUCT_ID is the rowid alias, so each product id appears once and a duplicate insert is
        // rejected unless a conflict rule replaces the row. Prices are DOUBLE, giving REAL
        // affinity, and PHARMACY_ID is a plain integer with no foreign key.
        return "CREATE TABLE " + tableName +
                " (" + PRODUCT_ID + " INTEGER PRIMARY KEY" +
                ", " + CODE + " TEXT" +
                "," + PRODUCT_NAME + " TEXT" +
                "," + MAX_RETAIL_PRICE + " DOUBLE" +
                "," + TRADE_PRICE + " DOUBLE" +
                "," + PACK + " TEXT" +
                "," + PHARMACY_ID + " INTEGER" +
                "," + PRODUCT_BRAND + " TEXT" +
                "," + PRODUCT_TYPE + " TEXT" +
                ")";
    }
}
