/*
 * Mirrors depot records in the local Depots table: a full reload through insertDepot, incremental
 * changes through partialSync, and reads of all depots or one by id into DepotBean objects. Writes
 * run inside one transaction per call, which is rolled back if any row throws. partialSync falls
 * back to an insert when an update matches no row, so a type 2 record for an unknown id still gets
 * a row. Each method takes its connection from BizMotionSQLiteOpenHelper.getInstance, closes it in
 * finally, and prints exceptions instead of throwing them.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.DepotBean;

import java.util.ArrayList;
import java.util.List;

public class DepotsDao {
	private Context context;

	public DepotsDao(Context context) {
		super();
		this.context = context;
	}

	public void deleteAllData() {
		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Removes every depot row in a single statement, without a transaction.
			db.execSQL("DELETE FROM Depots");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public void insertDepot(List<DepotBean> depotList) {
		// Null or empty input returns before a connection is opened.
		if (depotList == null || depotList.size() == 0) {
			return;
		}
		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// All inserts share one transaction, so a failure on any depot rolls back the whole
			// list.
			db.beginTransaction();
			for (DepotBean depot : depotList) {
				ContentValues depotValues = new ContentValues();
				depotValues.put("depot_id", depot.getDepotId());
				depotValues.put("code", depot.getCode());
				depotValues.put("depot_name", depot.getName());
				depotValues.put("serial", depot.getSerial());
				depotValues.put("short_code", depot.getShortCode());
				db.insert("Depots", null, depotValues);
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

	public void partialSync(List<DepotBean> depotList) {
		if (depotList == null || depotList.size() == 0) {
			return;
		}
		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			for (DepotBean depot : depotList) {
				ContentValues depotValues = new ContentValues();
				depotValues.put("depot_id", depot.getDepotId());
				depotValues.put("code", depot.getCode());
				depotValues.put("depot_name", depot.getName());
				depotValues.put("serial", depot.getSerial());
				depotValues.put("short_code", depot.getShortCode());
				// sync type 1 = insert, 2 = update (inserted if no row matched)
				if (depot.getSyncType() == 1) {
					db.insert("Depots", null, depotValues);
				} else if (depot.getSyncType() == 2) {
					// The depot id is turned into text with + "" because selection arguments are
					// strings; id 12 binds as "12".
					int rowAffeted = db.update("Depots",
							depotValues,
							"depot_id=?",
							new String[] { depot.getDepotId() + "" });
					// Worked case: a type 2 depot with id 12 that is not yet stored makes update
					// return 0, and the same values are then inserted as a new row.
					if (rowAffeted == 0) {
						db.insert("Depots", null, depotValues);
					}
				}
			}
			// Only reached when every row was written without throwing; otherwise endTransaction
			// in finally discards the changes.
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

	public List<DepotBean> getDepotList() {
		List<DepotBean> depotList = new ArrayList<DepotBean>();

		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// ContentValues on the write side are keyed by column name, but this read uses positions,
		// so the table must hold id, code, name, short code and serial at indexes 0 to 4.
		Cursor cursor = db.query("Depots", null, null, null,
				null, null, null);
		try {
			while (cursor.moveToNext()) {
				DepotBean depot = new DepotBean();
				depot.setDepotId(cursor.getLong(0));
				depot.setCode(cursor.getString(1));
				depot.setName(cursor.getString(2));
				depot.setShortCode(cursor.getString(3));
				depot.setSerial(cursor.getString(4));
				depotList.add(depot);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return depotList;
	}
	
	public DepotBean getDepot(long id) {
		DepotBean depot = null;

		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The long id is bound as text; for example 12 becomes "12".
		Cursor cursor = db.query("Depots", null,
				"depot_id=?", new String[] { id + "" }, null, null, null);
		try {
			// With several matching rows the last one wins; with none the method returns null.
			while (cursor.moveToNext()) {
				depot = new DepotBean();
				depot.setDepotId(cursor.getLong(0));
				depot.setCode(cursor.getString(1));
				depot.setName(cursor.getString(2));
				depot.setShortCode(cursor.getString(3));
				depot.setSerial(cursor.getString(4));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return depot;
	}
}
