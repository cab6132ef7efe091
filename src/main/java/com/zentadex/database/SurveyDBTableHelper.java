/*
 * Defines the survey table, where each row records one survey: the doctor, products, survey and
 * treatment type, cluster, institute and department, submarket, campaign, an image URL, a
 * position, and created and modified dates. onCreate runs the CREATE built by getCreateScript.
 * onUpgrade drops the table and rebuilds it, so all stored surveys are lost on upgrade.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class SurveyDBTableHelper implements DBTableHelper{
	
	public static final String TABLE_NAME = "survey";
	/**
	 * This is the local rowid-alias key. survey_id is a separate INTEGER column without
	 * uniqueness, so it may be null or repeated.
	 */
	public static final String LOCAL_ID = "id";
	public static final String SURVEY_ID = "survey_id";
	public static final String DOCTOR_ID = "doctor_id";
	/**
	 * The stored column names are dortor_name and dortor_degree, so raw SQL must use those
	 * spellings. Changing these strings alters only newly created tables; an existing table keeps
	 * the old names until onUpgrade drops it.
	 */
	public static final String DOCTOR_NAME = "dortor_name";
	public static final String DOCTOR_DEGREE = "dortor_degree";
	public static final String PRODUCTS_ID = "products";
	public static final String SURVEY_TYPE = "survey_type";
	public static final String CLUSTER_NAME="cluster_name";
    public static final String INSTITUTE_NAME="institute_name";
    public static final String INSTITUTE_ID="institute_id";
    public static final String CREATED_DATE="created_date";
    public static final String MODIFIED_DATE="modified_date";
    public static final String IMAGE_URL="image_url";
    public static final String LATITUDE="latitude";
    public static final String LONGITUDE = "longitude";
    public static final String INSTITUTE_DEPT_ID = "institute_dept_id";
    public static final String INSTITUTE_DEPT = "institute_dept";
    public static final String TREATMENT_TYPE = "treatment_type";
    public static final String SUBMARKET_ID = "submarket_id";
    public static final String SUBMARKET_NAME = "submarket_name";
    public static final String CAMPAIGN_ID = "campaign_id";
    public static final String CAMPAIGN_DISPLAY_TEXT = "campaign_display_text";
    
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
		// Ids for doctor, institute, department, submarket and campaign are INTEGER, and their
		// names are TEXT held in each row, so a survey keeps its own copy of each name. latitude
		// and longitude are DOUBLE, which SQLite maps to REAL affinity.
		String table = "Create TABLE "+tableName+" ("+				      
				       SurveyDBTableHelper.LOCAL_ID+" INTEGER PRIMARY KEY, "+
				       SurveyDBTableHelper.SURVEY_ID+" INTEGER, "+
				       SurveyDBTableHelper.DOCTOR_ID+" INTEGER, "+
				       SurveyDBTableHelper.DOCTOR_NAME+" TEXT,"+
				       SurveyDBTableHelper.DOCTOR_DEGREE+" TEXT,"+
				       SurveyDBTableHelper.PRODUCTS_ID+" TEXT,"+
				       SurveyDBTableHelper.SURVEY_TYPE+" TEXT,"+
				       SurveyDBTableHelper.CLUSTER_NAME+ " TEXT,"+
				       SurveyDBTableHelper.INSTITUTE_NAME+" TEXT,"+
				       SurveyDBTableHelper.INSTITUTE_ID+" INTEGER,"+
				       SurveyDBTableHelper.CREATED_DATE +" TEXT,"+
				       SurveyDBTableHelper.MODIFIED_DATE +" TEXT,"+
				       SurveyDBTableHelper.IMAGE_URL +" TEXT,"+
				       SurveyDBTableHelper.LATITUDE +" DOUBLE,"+
				       SurveyDBTableHelper.LONGITUDE +" DOUBLE,"+
				       SurveyDBTableHelper.INSTITUTE_DEPT_ID + " INTEGER,"+
				       SurveyDBTableHelper.INSTITUTE_DEPT + " TEXT,"+
				       SurveyDBTableHelper.TREATMENT_TYPE + " TEXT,"+
				       SurveyDBTableHelper.SUBMARKET_ID + " INTEGER,"+
				       SurveyDBTableHelper.SUBMARKET_NAME + " TEXT,"+
				       SurveyDBTableHelper.CAMPAIGN_ID + " INTEGER,"+
				       SurveyDBTableHelper.CAMPAIGN_DISPLAY_TEXT + " TEXT"+
					   ")";
		return table;
	}

}
