/*
 * Holds the schema for the Institutes_dept table, a two-column list of department ids and names.
 * onCreate creates the table, and onUpgrade drops it and recreates it without its rows.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class InstituteDeptDBTableHelper implements DBTableHelper{

	
	public static final String TABLE_NAME = "Institutes_dept";
	public static final String INSTITUTE_DEPT_ID = "institute_department_id";
	public static final String INSTITUTE_DEPT_NAME = "institute_department_name";
	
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
		// institute_department_id is INTEGER PRIMARY KEY, so it aliases the SQLite rowid and an
		// insert that repeats an existing id fails.
		String table = "Create TABLE "+tableName+" ("+
				        InstituteDeptDBTableHelper.INSTITUTE_DEPT_ID+" INTEGER PRIMARY KEY, "+
				        InstituteDeptDBTableHelper.INSTITUTE_DEPT_NAME+" TEXT"+
				        ")";
		return table;
	}

}
