/*
 * Defines the sample_products table, keyed by product_id, with code, name and pack as text;
 * onCreate creates it and onUpgrade replaces it with an empty one.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class SampleProductsDBTableHelper implements DBTableHelper{

	public static final String TABLE_NAME="sample_products";
	public static final String PRODUCT_ID="product_id";
	public static final String CODE="code";
	public static final String NAME="name";
	public static final String PACK="pack";		
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(getCreateScript(TABLE_NAME));

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldversion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
		onCreate(db);
	}

	@Override
	public String getCreateScript(String tableName) {
		// Same columns as promotional_products, but code is TEXT here, so codes keep their written
		// form. product_id is INTEGER PRIMARY KEY, so a second insert with the same id fails.
		String table = "Create TABLE "+tableName+" ("+
						 SampleProductsDBTableHelper.PRODUCT_ID+" INTEGER PRIMARY KEY, "+
				         SampleProductsDBTableHelper.CODE+" TEXT,"+
				         SampleProductsDBTableHelper.NAME+" TEXT,"+
				         SampleProductsDBTableHelper.PACK+" TEXT"+
				       ")";
		return table;
	}

}
