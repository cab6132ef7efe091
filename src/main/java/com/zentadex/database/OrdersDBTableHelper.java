/*
 * Defines the orders table, where each row is one locally stored order with chemist details,
 * product and amount text, total price, timestamps, position and payment type. onCreate builds it
 * through getCreateScript, and onUpgrade drops and rebuilds it, losing stored orders.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class OrdersDBTableHelper implements DBTableHelper{

	public static final String TABLE_NAME="orders";
	/**
	 * Only this column is the key, so a row can be inserted with order_id left null.
	 */
	public static final String LOCAL_ID = "id";
	public static final String ORDER_ID="order_id";
	public static final String CHEMIST_ID="chemist_id";
	public static final String PRODUCTS_ID="products";
	public static final String AMOUNTS="amounts";
	public static final String CHEMIST_NAME="chemist_name";
	public static final String TOTAL_PRICE="total_price";
	public static final String CREATED_DATE="created_date";
	public static final String MODIFIED_DATE="modified_date";
	public static final String LATITUDE="latitude";
	public static final String LONGITUDE="longitude";
	public static final String PAYMENT_TYPE = "payment_type";
	public static final String CHEMIST_ADDRESS = "chemist_address";
	public static final String CHEMIST_CODE = "chemist_code";
	public static final String CHEMIST_TYPE = "chemist_type";
	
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
		// id aliases the rowid, so SQLite assigns it when an insert omits it. order_id and
		// chemist_id are plain INTEGER with no uniqueness, so the same order_id may appear in
		// several rows. total_price, latitude and longitude are DOUBLE, which SQLite maps to REAL
		// affinity. products and amounts are each one TEXT cell per row.
		String table = "Create TABLE "+tableName+" ("+
				       OrdersDBTableHelper.LOCAL_ID+" INTEGER PRIMARY KEY, " +
				       OrdersDBTableHelper.ORDER_ID+" INTEGER, "+
				       OrdersDBTableHelper.CHEMIST_ID+" INTEGER, "+
				       OrdersDBTableHelper.PRODUCTS_ID+ " TEXT,"+
				       OrdersDBTableHelper.AMOUNTS+" TEXT,"+
				       OrdersDBTableHelper.CHEMIST_NAME+" TEXT,"+
				       OrdersDBTableHelper.TOTAL_PRICE+" DOUBLE,"+
				       OrdersDBTableHelper.CREATED_DATE+" TEXT,"+
				       OrdersDBTableHelper.MODIFIED_DATE+" TEXT,"+
				       OrdersDBTableHelper.LATITUDE+" DOUBLE,"+
				       OrdersDBTableHelper.LONGITUDE+" DOUBLE,"+
				       OrdersDBTableHelper.PAYMENT_TYPE+" TEXT,"+
				       OrdersDBTableHelper.CHEMIST_ADDRESS+" TEXT,"+
				       OrdersDBTableHelper.CHEMIST_CODE+" TEXT,"+
				       OrdersDBTableHelper.CHEMIST_TYPE+" TEXT"+
				       ")";
		return table;
	}

}
