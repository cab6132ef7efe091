/*
 * Defines the tour_plan table, one row per planned date with a morning and an evening entry, each
 * holding text, a market id and a tour plan type. onCreate creates it from getCreateScript;
 * onUpgrade drops and recreates it without its rows.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class TourPlanDBTableHelper implements DBTableHelper{

	public static final String TABLE_NAME = "tour_plan";
	/**
	 * The Java name is ID, but the column is local_id, unlike the id column that serves as the
	 * local key in orders, rx_visit and survey.
	 */
	public static final String ID = "local_id";
	public static final String PLAN_DATE = "plan_date";
	public static final String MORNING = "morning";
	public static final String MORNING_MARKET_ID = "morning_market_id";
	public static final String EVENING = "evening";
	public static final String EVENING_MARKET_ID = "evening_market_id";
	public static final String MORNING_TOURPLAN_TYPE = "morning_tourplan_Type";
	public static final String EVENING_TOURPLAN_TYPE = "evening_tourplan_Type";
	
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
		// local_id aliases the rowid and is assigned when omitted. plan_date is INTEGER, so
		// numeric dates sort and compare as numbers in queries.
		String table = "Create TABLE "+tableName+" ("+
					   ID+" INTEGER PRIMARY KEY, "+
					   PLAN_DATE+" INTEGER,"+
					   MORNING+" TEXT,"+
					   MORNING_MARKET_ID+" INTEGER,"+
					   EVENING+" TEXT,"+
					   EVENING_MARKET_ID+" INTEGER,"+
					   MORNING_TOURPLAN_TYPE+" TEXT,"+
					   EVENING_TOURPLAN_TYPE+" TEXT"+
					   ")";
		return table;
	}

}
