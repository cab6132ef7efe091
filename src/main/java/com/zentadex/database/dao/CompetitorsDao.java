/*
 * Keeps the local competitors table in step with competitor lists. deleteAllData empties it,
 * insertCompetitors bulk-loads a list, partialSync applies per-row inserts or updates, and the two
 * getters read rows back into CompetitorBean objects. Every method gets its connection from
 * BizMotionSQLiteOpenHelper.getInstance and closes it in a finally block before returning. Errors
 * are caught and printed, so callers get no exception and no failure flag: a failed write leaves
 * its transaction rolled back, and a failed read returns whatever was gathered so far.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.CompetitorBean;

import java.util.ArrayList;
import java.util.List;

public class CompetitorsDao {
	/**
	 * Held only to reach the database helper on each call; no connection is kept between calls.
	 */
	private Context context;

	public CompetitorsDao(Context context) {
		super();
		this.context = context;
	}

	public void deleteAllData() {
		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Runs outside a transaction; on error the exception is printed and the method returns
			// normally.
			db.execSQL("DELETE FROM competitors");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public void insertCompetitors(List<CompetitorBean> competitorList) {
		// Null or empty input returns before any connection is opened, so nothing is written.
		if (competitorList == null || competitorList.size() == 0) {
			return;
		}
		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// One transaction around the whole loop means the list is stored whole or not at all.
			db.beginTransaction();
			for (CompetitorBean competitor : competitorList) {
				ContentValues competitorValues = new ContentValues();
				competitorValues.put("competitor_id",
						competitor.getCompetitorId());
				competitorValues.put("competitor_name",
						competitor.getCompetitorName());
				competitorValues.put("code",
						competitor.getCode());
				db.insert("competitors", null, competitorValues);
			}
			db.setTransactionSuccessful();
			// endTransaction runs in the finally block; if a row throws, the transaction is rolled
			// back there before close runs.
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// inTransaction is false if beginTransaction itself threw, so endTransaction is only
			// called on a transaction that is actually open.
			if (db.inTransaction()) {
				db.endTransaction();
			}
			db.close();
		}
	}

	public void partialSync(List<CompetitorBean> competitorList) {
		if (competitorList == null || competitorList.size() == 0) {
			return;
		}
		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			for (CompetitorBean competitor : competitorList) {
				ContentValues competitorValues = new ContentValues();
				competitorValues.put("competitor_id",
						competitor.getCompetitorId());
				competitorValues.put("competitor_name",
						competitor.getCompetitorName());
				competitorValues.put("code",
						competitor.getCode());
				// sync type 1 = insert, 2 = update
				if (competitor.getSyncType() == 1) {
					db.insert("competitors", null,
							competitorValues);
				} else if (competitor.getSyncType() == 2) {
					// An update whose id matches no row changes nothing and adds no row; for
					// example a type 2 competitor with id 7 runs WHERE competitor_id='7' and
					// affects 0 rows if it is absent. Sync types other than 1 or 2 are skipped.
					db.update("competitors", competitorValues,
							"competitor_id=?",
							new String[] { competitor.getCompetitorId() + "" });
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db.inTransaction()) {
				db.endTransaction();
			}
			db.close();
		}
	}

	public List<CompetitorBean> getCompetitorsList() {
		List<CompetitorBean> competitorList = new ArrayList<CompetitorBean>();

		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Null columns select every column, and the loop reads them by position, so the table must
		// hold id, name and code at indexes 0, 1 and 2.
		Cursor cursor = db.query("competitors", null, null, null,
				null, null, null);
		try {
			while (cursor.moveToNext()) {
				CompetitorBean competitor = new CompetitorBean();
				competitor.setCompetitorId(cursor.getLong(0));
				competitor.setCompetitorName(cursor.getString(1));
				competitor.setCode(cursor.getString(2));
				competitorList.add(competitor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return competitorList;
	}

	public CompetitorBean getCompetitor(String id) {
		CompetitorBean competitor = null;

		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("competitors", null,
				"competitor_id=?", new String[] { id },
				null, null, null);
		try {
			// If several rows share the id, each pass replaces the bean, so the last row read is
			// returned; with no match the method returns null.
			while (cursor.moveToNext()) {
				competitor = new CompetitorBean();
				competitor.setCompetitorId(cursor.getLong(0));
				competitor.setCompetitorName(cursor.getString(1));
				competitor.setCode(cursor.getString(2));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return competitor;
	}

}
