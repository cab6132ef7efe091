/*
 * Defines the Prescription_campaign table, linking each campaign id to a product id, code and name
 * plus a campaign name and display text. onCreate issues the CREATE from getCreateScript;
 * onUpgrade drops and recreates the table, so an upgrade leaves it empty.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class PrescriptionCampaignDBTableHelper implements DBTableHelper{

	public static final String TABLE_NAME="Prescription_campaign";
	public static final String PRESCRIPTION_CAMPAIGN_ID="prescription_campaign_id";
	public static final String PRODUCT_ID="product_id";
    public static final String PRODUCT_CODE = "product_code";
    public static final String PRODUCT_NAME = "product_name";
    public static final String CAMPAIGN_NAME = "campaign_name";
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
		// Only prescription_campaign_id is numeric and the key. product_id is declared TEXT here,
		// whereas ProductsDBTableHelper declares its product_id INTEGER, so code reading both
		// tables should not assume the same stored type.
		String table = "Create TABLE "+tableName+" ("+
					   PrescriptionCampaignDBTableHelper.PRESCRIPTION_CAMPAIGN_ID+" INTEGER PRIMARY KEY, "+
				       PrescriptionCampaignDBTableHelper.PRODUCT_ID+" TEXT,"+
				       PrescriptionCampaignDBTableHelper.PRODUCT_CODE+" TEXT,"+
				       PrescriptionCampaignDBTableHelper.PRODUCT_NAME+" TEXT,"+
				       PrescriptionCampaignDBTableHelper.CAMPAIGN_NAME+" TEXT,"+
				       PrescriptionCampaignDBTableHelper.CAMPAIGN_DISPLAY_TEXT+" TEXT"+
				       ")";
		return table;
	}

}
