/*
 * Defines the submarket table of id, code, serial, display code and name; onCreate creates it, and
 * onUpgrade drops it and recreates it empty.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class SubmarketDBTableHelper implements DBTableHelper{

	public static final String TABLE_NAME = "submarket";
	public static final String SUBMARKET_ID = "submarket_id";
	public static final String CODE = "code";
	public static final String SERIAL = "serial";
	public static final String DISPLAY_CODE = "display_code";
	public static final String SUBMARKET_NAME = "submarket_name";
	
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
		// Unlike the other tables here, submarket_id carries no PRIMARY KEY, so SQLite keeps a
		// hidden rowid and accepts several rows with the same or a null submarket_id.
		String table = "Create TABLE "+tableName+" ("+
				       SUBMARKET_ID+" INTEGER"+", "+
				       CODE+" TEXT"+","+
				       SERIAL+" TEXT"+","+
				       DISPLAY_CODE+" TEXT"+","+
				       SUBMARKET_NAME+" TEXT"+
				       ")";
		return table;
	}

	
}
