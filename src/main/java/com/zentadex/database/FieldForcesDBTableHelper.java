/*
 * Defines the field_forces table with an integer key, a full name and an email column; onCreate
 * creates it and onUpgrade recreates it empty.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class FieldForcesDBTableHelper implements DBTableHelper{

	public static final String TABLE_NAME = "field_forces";
	public static final String FIELD_FORCE_ID = "field_force_id";
	public static final String FULL_NAME = "full_name";
	public static final String EMAIL = "email";
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(getCreateScript(TABLE_NAME));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldversion, int newVersion) {
		// Any upgrade drops the table and every row in it before onCreate rebuilds it. Without the
		// drop, the CREATE statement, which has no IF NOT EXISTS, would fail on the existing
		// table.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
		onCreate(db);
	}

	@Override
	public String getCreateScript(String tableName) {
		String table = "Create TABLE "+tableName+" ("+
				       FieldForcesDBTableHelper.FIELD_FORCE_ID+" INTEGER PRIMARY KEY, "+
				       FieldForcesDBTableHelper.FULL_NAME+" TEXT,"+
				       FieldForcesDBTableHelper.EMAIL+" TEXT"+
				       ")";
	  return table;
	}

}
