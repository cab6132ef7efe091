/*
 * Holds the schema for the Institutes table, keyed by institute_id, with code, name and address as
 * text. onCreate builds it from getCreateScript, and onUpgrade replaces it with an empty copy.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class InstitutesDBTableHelper implements DBTableHelper{

	public static final String TABLE_NAME = "Institutes";
	public static final String INSTITUTE_ID = "institute_id";
	public static final String CODE = "code";
	public static final String INSTITUTE_NAME = "institute_name";
	public static final String ADDRESS = "address";
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(getCreateScript(TABLE_NAME));

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldversion, int newVersion) {
		// Both version arguments are ignored, so every upgrade leaves the table empty whatever the
		// old and new versions are.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
		onCreate(db);

	}

	@Override
	public String getCreateScript(String tableName) {
		String table = "Create TABLE "+tableName+" ("+
				       InstitutesDBTableHelper.INSTITUTE_ID+" INTEGER PRIMARY KEY, "+
				       InstitutesDBTableHelper.CODE+" TEXT,"+
				       InstitutesDBTableHelper.INSTITUTE_NAME+" TEXT,"+
				       InstitutesDBTableHelper.ADDRESS+" TEXT"+
				       ")";
	  return table;
	}

}
