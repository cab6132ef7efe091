/*
 * Defines the SQLite schema of the doctors table and the column-name constants used to address it.
 * onCreate executes the CREATE statement that getCreateScript builds. onUpgrade drops the table
 * before calling onCreate, so that CREATE never meets an existing table.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class DoctorsDBTableHelper implements DBTableHelper{

	/**
	 * Renaming TABLE_NAME leaves any table under the old name in place, since onUpgrade drops only
	 * the current name.
	 */
	public static final String TABLE_NAME = "doctors";
	public static final String DOCTOR_ID = "doctor_id";
	public static final String NAME="name";
	public static final String OFFICE_ADDRESS="office_address";
	public static final String DEGREE="degree";
	public static final String PROFILE_IMAGE_URL="profile_image_url";
	public static final String MOBILE_NUMBER="mobile_number";
	public static final String EMAIL_ADDRESS="email_address";
	public static final String CHAMBER1="chamber1";
	public static final String CHAMBER2="chamber2";
	public static final String CODE="code";
	public static final String OLD_CODE="old_code";
	public static final String SPECIAL_NOTES="special_notes";
	public static final String SPECIALITY="speciality";
	public static final String FOUR_PCODE="four_pcode";
	public static final String INSTITUTE="institute";
	public static final String SUBMARKET_ID="submarket_id";
	public static final String LATITUDE="latitude";
	public static final String LONGITUDE="longitude";
	public static final String IMAGE_URL="image_url";
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(getCreateScript(TABLE_NAME));

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldversion, int newVersion) {
		// Both version numbers are ignored, so every upgrade discards all doctor rows. IF EXISTS
		// keeps the drop from failing when the table is absent.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
		onCreate(db);

	}

	@Override
	public String getCreateScript(String tableName) {
		// doctor_id is INTEGER PRIMARY KEY, so SQLite makes it the rowid and assigns it when an
		// insert omits it. institute is the only other INTEGER column; the rest, latitude and
		// longitude included, are TEXT.
		String table = "Create TABLE "+tableName+" ("+
					   DoctorsDBTableHelper.DOCTOR_ID+" INTEGER PRIMARY KEY, "+
					   DoctorsDBTableHelper.NAME+" TEXT,"+
					   DoctorsDBTableHelper.OFFICE_ADDRESS+" TEXT,"+
					   DoctorsDBTableHelper.DEGREE+" TEXT,"+
					   DoctorsDBTableHelper.PROFILE_IMAGE_URL+" TEXT,"+
					   DoctorsDBTableHelper.MOBILE_NUMBER+" TEXT,"+
					   DoctorsDBTableHelper.EMAIL_ADDRESS+" TEXT,"+
					   DoctorsDBTableHelper.CHAMBER1+" TEXT,"+
					   DoctorsDBTableHelper.CHAMBER2+" TEXT,"+
					   DoctorsDBTableHelper.CODE+" TEXT,"+
					   DoctorsDBTableHelper.OLD_CODE+" TEXT,"+
					   DoctorsDBTableHelper.SPECIAL_NOTES+" TEXT,"+
					   DoctorsDBTableHelper.SPECIALITY+" TEXT,"+
					   DoctorsDBTableHelper.FOUR_PCODE+" TEXT,"+
					   DoctorsDBTableHelper.INSTITUTE+" INTEGER,"+
					   DoctorsDBTableHelper.SUBMARKET_ID+" TEXT,"+
					   DoctorsDBTableHelper.LATITUDE+" TEXT,"+
					   DoctorsDBTableHelper.LONGITUDE+" TEXT,"+
					   DoctorsDBTableHelper.IMAGE_URL+" TEXT"+
					   ")";
		return table;
	}

}
