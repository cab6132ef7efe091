/*
 * Keeps institute departments in the Institutes_dept table, using the database from
 * BizMotionSQLiteOpenHelper.getInstance. insertInstitute bulk-loads a list. partialSync applies
 * per-row changes chosen by each bean's sync type. The two readers map rows back to
 * InstituteDepartmentBean by column position. Each method opens its own handle and closes it in
 * finally, so calls share no open database, and exceptions are printed instead of being passed to
 * the caller.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.InstituteDepartmentBean;

import java.util.ArrayList;
import java.util.List;

public class InstituteDepartmentDao {
	private Context context;

	public InstituteDepartmentDao(Context context) {
		this.context = context;
	}

	/**
	 * Removes every department row; a failure is only printed, so the caller cannot tell whether
	 * the table was emptied.
	 */
	public void deleteAllData() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			db.execSQL("DELETE FROM Institutes_dept");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * A null or empty list returns before the database is opened; otherwise all rows go in under
	 * one transaction.
	 */
	public void insertInstitute(List<InstituteDepartmentBean> data) {

		if (data == null || data.size() == 0)
			return;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			db.beginTransaction();

			for (InstituteDepartmentBean bean : data) {
				ContentValues cv = new ContentValues();
				cv.put("institute_department_id", bean.getInstituteDepartmentId());
				cv.put("institute_department_name",
						bean.getInstituteDepartmentName());
				// SQLiteDatabase.insert reports a rejected row by returning -1 rather than
				// throwing, so such a row is skipped without undoing the others.
				db.insert("Institutes_dept", null, cv);
			}

			// Reached only if the loop finishes without throwing; otherwise endTransaction in
			// finally rolls back the whole batch.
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
	 * Sync type 1 adds a row, and sync type 2 rewrites the name of the row with the same id. Beans
	 * with any other sync type get values built, but nothing is written.
	 */
	public void partialSync(List<InstituteDepartmentBean> data) {
		if (data == null || data.size() == 0)
			return;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			db.beginTransaction();

			for (InstituteDepartmentBean bean : data) {
				ContentValues cv = new ContentValues();
				cv.put("institute_department_id", bean.getInstituteDepartmentId());
				cv.put("institute_department_name",
						bean.getInstituteDepartmentName());
			
				// sync type 1 inserts, sync type 2 updates and falls back to insert
				if (bean.getSyncType() == 1) {
					db.insert("Institutes_dept", null, cv);
				} else if (bean.getSyncType() == 2) {
					// update returns the number of rows changed, so 0 means the id is not stored
					// yet; for example, an id of 7 that is absent gives 0 and the bean is inserted
					// instead.
					int result = db.update("Institutes_dept", cv,
							"institute_department_id=?",
							new String[] { "" + bean.getInstituteDepartmentId() });
					if (result == 0) {
						db.insert("Institutes_dept", null, cv);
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
	 * Columns are read by position, so index 0 must stay the id and index 1 the name; an exception
	 * ends the loop and the rows gathered so far are returned.
	 */
	public List<InstituteDepartmentBean> getInstituList() {
		List<InstituteDepartmentBean> list = new ArrayList<InstituteDepartmentBean>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("Institutes_dept", null, null, null, null,
				null, null);
		try {
			while (cursor.moveToNext()) {
				InstituteDepartmentBean chemist = new InstituteDepartmentBean();
				chemist.setInstituteDepartmentId(cursor.getLong(0));
				chemist.setInstituteDepartmentName(cursor.getString(1));
				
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
	 * Returns null when no row has this id; if several do, the loop leaves the bean built from the
	 * last one.
	 */
	public InstituteDepartmentBean getInstitute(long id) {

		InstituteDepartmentBean chemist = null;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("Institutes_dept", null,
				"institute_department_id=?", new String[] { id + "" }, null, null, null);
		try {
			while (cursor.moveToNext()) {
				chemist = new InstituteDepartmentBean();
				chemist.setInstituteDepartmentId(cursor.getLong(0));
				chemist.setInstituteDepartmentName(cursor.getString(1));
				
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
