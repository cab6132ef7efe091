/*
 * Holds prescription campaigns in the Prescription_campaign table. insertData writes a whole list
 * in one transaction. getCampignList returns every row, and getInstitute returns the row with one
 * campaign id, both as PrescriptionCampaignBean objects. Each call opens its own database handle
 * and closes it in finally, and failures are printed rather than reported to the caller.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.PrescriptionCampaignBean;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionCampaignDao {
	private Context context;

	public PrescriptionCampaignDao(Context context) {
		this.context = context;
	}

	/**
	 * Deletes all campaign rows; an error is printed and otherwise ignored.
	 */
	public void deleteAllData() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			db.execSQL("DELETE FROM Prescription_campaign");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * A null or empty list returns without touching the database; otherwise each bean becomes one
	 * row in a single transaction.
	 */
	public void insertData(List<PrescriptionCampaignBean> data) {

		if (data == null || data.size() == 0)
			return;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			db.beginTransaction();

			for (PrescriptionCampaignBean bean : data) {
				ContentValues cv = new ContentValues();
				cv.put("prescription_campaign_id",
						bean.getPrescriptionCampaignId());
				cv.put("product_id", bean.getProductId());
				cv.put("product_code", bean.getProductCode());
				cv.put("product_name", bean.getProductName());
				cv.put("campaign_name", bean.getCampaignName());
				cv.put("campaign_display_text", bean.getCampaignDisplayText());
				
				db.insert("Prescription_campaign", null, cv);
			}

			// Not reached if an insert throws, so endTransaction then discards the rows of this
			// call.
			db.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (db.inTransaction()) {
				db.endTransaction();
			}
			db.close();
		}
		db.close();
	}

	/**
	 * Fills the six fields from positions 0 to 5, which must follow the table's column order; an
	 * exception part-way returns the campaigns read so far.
	 */
	public List<PrescriptionCampaignBean> getCampignList() {
		List<PrescriptionCampaignBean> list = new ArrayList<PrescriptionCampaignBean>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("Prescription_campaign", null, null, null, null,
				null, null);
		try {
			while (cursor.moveToNext()) {
				PrescriptionCampaignBean campaign = new PrescriptionCampaignBean();
				campaign.setPrescriptionCampaignId(cursor.getLong(0));
				campaign.setProductId(cursor.getLong(1));
				campaign.setProductCode(cursor.getString(2));
				campaign.setProductName(cursor.getString(3));
				campaign.setCampaignName(cursor.getString(4));
				campaign.setCampaignDisplayText(cursor.getString(5));
				
				
				list.add(campaign);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	/**
	 * Looks up by prescription_campaign_id. Returns null when nothing matches; if several rows
	 * match, the last one read wins.
	 */
	public PrescriptionCampaignBean getInstitute(long id) {

		PrescriptionCampaignBean campaign = null;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("Prescription_campaign", null,
				"prescription_campaign_id=?", new String[] { id + "" }, null, null,
				null);
		try {
			while (cursor.moveToNext()) {
              
				campaign = new PrescriptionCampaignBean();
				campaign.setPrescriptionCampaignId(cursor.getLong(0));
				campaign.setProductId(cursor.getLong(1));
				campaign.setProductCode(cursor.getString(2));
				campaign.setProductName(cursor.getString(3));
				campaign.setCampaignName(cursor.getString(4));
				campaign.setCampaignDisplayText(cursor.getString(5));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null)
				cursor.close();
		}
		return campaign;
	}

}
