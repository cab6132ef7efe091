/*
 * Contract for one table: BizMotionSQLiteOpenHelper calls onCreate and onUpgrade on each helper it
 * lists.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public interface DBTableHelper {

	void onCreate(SQLiteDatabase db);
	void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	String getCreateScript(String tablename);
}
