/*
 * Stores submarket rows in the submarket table of the shared helper database: deleteAllData clears
 * it, insertData loads a list in one transaction, and getDataList reads every row back in storage
 * order. Each call opens and closes its own connection and prints errors instead of throwing them.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.SubMarketBean;

import java.util.ArrayList;
import java.util.List;

public class SubmarketDao {

	private Context context;

	public SubmarketDao(Context context) {
		this.context = context;
	}

	public void deleteAllData() {

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		
		try {
			String SQL = "DELETE FROM submarket";
			db.execSQL(SQL);
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * All rows commit together, or if any step throws, endTransaction rolls them all back. Null or
	 * empty lists return without touching the database.
	 */
	public void insertData(List<SubMarketBean> list) {
		if (list == null || list.size() == 0) {
			return;
		}

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {

			db.beginTransaction();

			ContentValues values;
			for (SubMarketBean item : list) {

				values = new ContentValues();
				values.put("submarket_id", item.getSubMarketId());
				values.put("code", item.getCode());
				values.put("serial", item.getSerial());
				values.put("display_code", item.getDisplayCode());
				values.put("submarket_name", item.getSubMarketName());

				db.insert("submarket", null, values);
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

	public List<SubMarketBean> getDataList() {
		List<SubMarketBean> list = new ArrayList<SubMarketBean>();

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("submarket", null, null, null,
				null, null, null);
		try {

			while (cursor.moveToNext()) {
				SubMarketBean item = new SubMarketBean();

				// Positions 0 to 4 assume the table's columns are in the same order insertData
				// names them.
				item.setSubMarketId(cursor.getLong(0));
				item.setCode(cursor.getString(1));
				// Serial is read as text and parsed; a null or non-numeric value throws, the catch
				// ends the loop, and the caller gets only the rows read before it.
				item.setSerial(Integer.parseInt(cursor.getString(2)));
				item.setDisplayCode(cursor.getString(3));
				item.setSubMarketName(cursor.getString(4));

				list.add(item);
			}

		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}

		return list;
	}

}
