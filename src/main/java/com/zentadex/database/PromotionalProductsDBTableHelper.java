/*
 * Defines the promotional_products table of product id, code, name and pack; onCreate creates it
 * and onUpgrade drops and rebuilds it.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class PromotionalProductsDBTableHelper implements DBTableHelper {

	public static final String TABLE_NAME = "promotional_products";
	public static final String PRODUCT_ID = "product_id";
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String PACK = "pack";

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(getCreateScript(TABLE_NAME));

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldversion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + PromotionalProductsDBTableHelper.TABLE_NAME);
		onCreate(db);
	}

	@Override
	public String getCreateScript(String tableName) {
		// code is INTEGER here, not TEXT as in sample_products, so text codes that look like
		// numbers are stored as numbers and read back as numbers.
		String table = "Create TABLE " + tableName + " ("
				+ PromotionalProductsDBTableHelper.PRODUCT_ID + " INTEGER PRIMARY KEY, "
				+ PromotionalProductsDBTableHelper.CODE + " INTEGER,"
				+ PromotionalProductsDBTableHelper.NAME + " TEXT,"
				+ PromotionalProductsDBTableHelper.PACK + " TEXT" + ")";
		return table;
	}

}
