/*
 * Caches institutes (id, code, name, address) in the Institutes table. insertInstitute writes a
 * full list in one transaction. partialSync inserts or updates single rows according to each
 * bean's sync type. getInstituList and getInstitute rebuild InstituteBean objects from the rows.
 * Every method takes a fresh handle from BizMotionSQLiteOpenHelper and closes it before returning,
 * and errors are printed, not thrown.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.InstituteBean;

import java.util.ArrayList;
import java.util.List;

public class InstitutesDao {
	private Context context;

	public InstitutesDao(Context context) {
		this.context = context;
	}

	/**
	 * Empties the Institutes table; errors are swallowed after printing.
	 */
	public void deleteAllData() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			db.execSQL("DELETE FROM Institutes");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Returns at once for a null or empty list; otherwise every bean becomes one row inside a
	 * single transaction.
	 */
	public void insertInstitute(List<InstituteBean> data) {

		if (data == null || data.size() == 0)
			return;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			db.beginTransaction();

			for (InstituteBean bean : data) {
				ContentValues cv = new ContentValues();
				cv.put("institute_id", bean.getInstituteId());
				cv.put("code", bean.getCode());
				cv.put("institute_name", bean.getInstituteName());
				cv.put("address", bean.getAddress());
				db.insert("Institutes", null, cv);
			}

			// Skipped when an insert throws, which makes endTransaction discard all rows of this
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
	 * Sync type 1 always inserts. Sync type 2 updates the row keyed by institute_id and inserts it
	 * when absent. Other sync types write nothing.
	 */
	public void partialSync(List<InstituteBean> data) {
		if (data == null || data.size() == 0)
			return;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			db.beginTransaction();

			for (InstituteBean bean : data) {
				ContentValues cv = new ContentValues();
				cv.put("institute_id", bean.getInstituteId());
				cv.put("code", bean.getCode());
				cv.put("institute_name", bean.getInstituteName());
				cv.put("address", bean.getAddress());
				// sync type 1 inserts, sync type 2 updates and falls back to insert
				if (bean.getSyncType() == 1) {
					db.insert("Institutes", null, cv);
				} else if (bean.getSyncType() == 2) {
					int result = db.update("Institutes", cv,
							"institute_id=?",
							new String[] { "" + bean.getInstituteId() });
					// A zero count means no row had this institute_id, so the update becomes an
					// insert.
					if (result == 0) {
						db.insert("Institutes", null, cv);
					}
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
		db.close();
	}

	/**
	 * Reads id, code, name and address from positions 0 to 3, which must match the table's column
	 * order; a failure mid-way returns the institutes read before it.
	 */
	public List<InstituteBean> getInstituList() {
		List<InstituteBean> list = new ArrayList<InstituteBean>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("Institutes", null, null, null, null,
				null, null);
		try {
			while (cursor.moveToNext()) {
				InstituteBean chemist = new InstituteBean();
				chemist.setInstituteId(cursor.getLong(0));
				chemist.setCode(cursor.getString(1));
				chemist.setInstituteName(cursor.getString(2));
				chemist.setAddress(cursor.getString(3));
				list.add(chemist);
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
	 * Gives null when no institute has this id, and the bean from the last match when more than
	 * one row does.
	 */
	public InstituteBean getInstitute(long id) {

		InstituteBean chemist = null;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("Institutes", null, "institute_id=?",
				new String[] { id + "" }, null, null, null);
		try {
			while (cursor.moveToNext()) {
				chemist = new InstituteBean();
				chemist.setInstituteId(cursor.getLong(0));
				chemist.setCode(cursor.getString(1));
				chemist.setInstituteName(cursor.getString(2));
				chemist.setAddress(cursor.getString(3));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null)
				cursor.close();
		}
		return chemist;
	}

}
