/*
 * Defines the products table: an integer key, approval and active flags, code, name, pack, stock,
 * sales type and two prices. onCreate creates it from getCreateScript, and onUpgrade drops and
 * recreates it, so an upgrade clears every product row.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class ProductsDBTableHelper implements DBTableHelper{

	public static final String TABLE_NAME="products";
	public static final String PRODUCT_ID="product_id";
	public static final String IS_APPROVED="is_approved";
	public static final String CODE="code";
	public static final String NAME="name";
	public static final String MRP="MRP";
	public static final String PACK="pack";
	public static final String TP="TP";
	public static final String IS_ACTIVE="is_active";
	public static final String STOCK="stock";
	public static final String SALES_TYPE = "sales_type";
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
		// MRP and TP are DOUBLE, which SQLite maps to REAL affinity. is_approved and is_active are
		// INTEGER columns. stock has TEXT affinity, so a numeric stock value is converted to text
		// when stored.
		String table = "Create TABLE "+tableName+" ("+
				       ProductsDBTableHelper.PRODUCT_ID+" INTEGER PRIMARY KEY, "+
				       ProductsDBTableHelper.IS_APPROVED+" INTEGER,"+
				       ProductsDBTableHelper.CODE+" TEXT,"+
				       ProductsDBTableHelper.NAME+" TEXT,"+
				       ProductsDBTableHelper.MRP+" DOUBLE," +
				       ProductsDBTableHelper.PACK +" TEXT,"+
				       ProductsDBTableHelper.TP +" DOUBLE,"+
				       ProductsDBTableHelper.IS_ACTIVE +" INTEGER,"+
				       ProductsDBTableHelper.STOCK +" TEXT,"+
				       ProductsDBTableHelper.SALES_TYPE +" TEXT"+
				       ")";
		return table;        
	}

}
