/*
 * Stores field force summaries (id, full name and email) in the field_forces table and reads them
 * back as FieldForceSummaryBean objects. deleteAllData clears the table, insertProducts adds rows,
 * and two getters return the whole table or one row by id. Each method gets its connection from
 * BizMotionSQLiteOpenHelper.getInstance, closes it in finally, and prints exceptions instead of
 * throwing them.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.FieldForceSummaryBean;

import java.util.ArrayList;
import java.util.List;

public class FieldForcesDao {
	private Context context;

	public FieldForcesDao(Context context) {
		super();
		this.context = context;
	}

	public void deleteAllData() {
		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Clears every row in one statement; errors are printed and the method returns
			// normally.
			db.execSQL("DELETE FROM field_forces");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public void insertProducts(List<FieldForceSummaryBean> fieldForceList) {

		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// No transaction wraps this loop, so each insert commits by itself. If one throws,
			// rows already inserted stay and the rest of the list is skipped. A null list throws
			// at the loop and is caught and printed the same way.
			for (FieldForceSummaryBean fieldForce : fieldForceList) {
				ContentValues fieldForcesValues = new ContentValues();
				fieldForcesValues.put("field_force_id",
						fieldForce.getFieldForceId());
				fieldForcesValues.put("full_name",
						fieldForce.getFullName());
				fieldForcesValues.put("email",
						fieldForce.getEmailAddress());
				db.insert("field_forces", null,
						fieldForcesValues);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

	}

	public List<FieldForceSummaryBean> getFieldForceList() {
		List<FieldForceSummaryBean> fieldForceList = new ArrayList<FieldForceSummaryBean>();

		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Columns are read by position, so the table must hold id, full name and email at indexes
		// 0, 1 and 2.
		Cursor cursor = db.query("field_forces", null, null, null,
				null, null, null);
		try {
			while (cursor.moveToNext()) {
				FieldForceSummaryBean fieldForce = new FieldForceSummaryBean();
				fieldForce.setFieldForceId(cursor.getLong(0));
				fieldForce.setFullName(cursor.getString(1));
				fieldForce.setEmailAddress(cursor.getString(2));
				fieldForceList.add(fieldForce);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return fieldForceList;
	}

	public FieldForceSummaryBean getFieldForce(String id) {
		FieldForceSummaryBean fieldForce = null;

		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The id string is bound exactly as passed.
		Cursor cursor = db.query("field_forces", null,
				"field_force_id=?",
				new String[] { id }, null, null, null);
		try {
			// With several matching rows the last one read is returned; with none the result is
			// null.
			while (cursor.moveToNext()) {
				fieldForce = new FieldForceSummaryBean();
				fieldForce.setFieldForceId(cursor.getLong(0));
				fieldForce.setFullName(cursor.getString(1));
				fieldForce.setEmailAddress(cursor.getString(2));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return fieldForce;
	}
}
