/*
 * Defines the rx_visit table, one row per stored visit with the doctor's id, name and degree, an
 * rx_seen integer, product and quantity text, and created and modified dates. onCreate builds it
 * from getCreateScript; onUpgrade drops it, discarding stored visits, and then recreates it.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class RxVisitDBTableHelper implements DBTableHelper{

	public static final String TABLE_NAME = "rx_visit";
	/**
	 * The local key column is named id. rx_visit_id is a separate INTEGER column without
	 * uniqueness, so rows may carry a null or repeated rx_visit_id.
	 */
	public static final String LOCAL_ID = "id";
	public static final String RX_VISIT_ID = "rx_visit_id";
	public static final String DOCTOR_ID = "doctor_id";
	public static final String DOCTOR_NAME = "doctor_name";
	public static final String DOCTOR_DEGREE = "doctor_degree";
	public static final String RX_SEEN = "rx_seen";
	public static final String RX_PRODUCTS_ID = "rx_products";
	public static final String RX_PRODUCTS_QUANTITY = "rx_products_quantity";
	public static final String CREATED_DATE="created_date";
	public static final String MODIFIED_DATE="modified_date";
	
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
		// The local id aliases the SQLite rowid and is assigned when omitted. doctor_name and
		// doctor_degree are stored in each row, so they stay as written even if the doctors table
		// is rebuilt.
		String table = "Create TABLE "+tableName+" ("+				      
				       RxVisitDBTableHelper.LOCAL_ID+" INTEGER PRIMARY KEY, "+
					   RxVisitDBTableHelper.RX_VISIT_ID+" INTEGER, "+
				       RxVisitDBTableHelper.DOCTOR_ID+" INTEGER, "+
				       RxVisitDBTableHelper.DOCTOR_NAME+" TEXT,"+
				       RxVisitDBTableHelper.DOCTOR_DEGREE+" TEXT,"+
				       RxVisitDBTableHelper.RX_SEEN+" INTEGER, "+
				       RxVisitDBTableHelper.RX_PRODUCTS_ID+" TEXT,"+
				       RxVisitDBTableHelper.RX_PRODUCTS_QUANTITY+" TEXT,"+
				       RxVisitDBTableHelper.CREATED_DATE +" TEXT,"+
				       RxVisitDBTableHelper.MODIFIED_DATE +" TEXT"+
					   ")";
		return table;
	}

}
