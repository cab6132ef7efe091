/*
 * Keeps a local copy of product rows in the sample_products table of the database shared through
 * BizMotionSQLiteOpenHelper. Callers either clear the table and bulk load a list, or apply a delta
 * list where each item's sync type picks insert or update; the two read methods rebuild
 * BriefProductInfo beans from the rows. Every method opens its own connection and closes it before
 * returning, and errors are printed rather than thrown, so a failure shows only as a shorter
 * result or a rolled back write.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.BriefProductInfo;

import java.util.ArrayList;
import java.util.List;

public class SampleProductsDao {

	/**
	 * Used only to reach the helper singleton on each call; no connection is held between calls.
	 */
	private Context context;

	public SampleProductsDao(Context context) {
		this.context = context;
	}

	public void deleteAllData() {

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();

		try {
			String SQL = "DELETE FROM sample_products";
			db.execSQL(SQL);
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * An exception partway through skips setTransactionSuccessful, so endTransaction rolls back
	 * every row already inserted. An insert that merely fails returns -1 without throwing and does
	 * not stop the others. Null or empty input returns before any connection is opened.
	 */
	public void insertProducts(List<BriefProductInfo> list) {

		if (list == null || list.size() == 0) {
			return;
		}

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {

			db.beginTransaction();

			ContentValues values;
			for (BriefProductInfo item : list) {

				values = new ContentValues();
				values.put("product_id", item.getProductId());
				values.put("code", item.getCode());
				values.put("name", item.getName());
				values.put("pack", item.getPack());

				db.insert("sample_products", null, values);
			}

			// endTransaction runs in the finally block, so the transaction is ended on both the
			// success and the catch path before close.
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

	public void partialSync(List<BriefProductInfo> list) {
		if (list == null || list.size() == 0) {
			return;
		}

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {

			db.beginTransaction();

			ContentValues values;
			for (BriefProductInfo item : list) {

				values = new ContentValues();
				values.put("product_id", item.getProductId());
				values.put("code", item.getCode());
				values.put("name", item.getName());
				values.put("pack", item.getPack());

				// Type 1 always inserts; type 2 updates by product_id and falls back to an insert
				// when nothing matched, e.g. an update for id 42 that is not stored yet adds it.
				// Any other type is skipped.
				if (item.getSyncType() == 1) {
					/* ADD */

					db.insert("sample_products", null, values);

				} else if (item.getSyncType() == 2) {
					/* UPDATE */

					String where = "product_id=?";

					int i = db.update("sample_products", values,
							where, new String[] { "" + item.getProductId() });
					if (i == 0) {
						db.insert("sample_products", null,
								values);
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

	}

	/**
	 * Columns are read by position, so this relies on the table's first four columns being
	 * product_id, code, name and pack in that order.
	 */
	public List<BriefProductInfo> getProductsList() {
		List<BriefProductInfo> list = new ArrayList<BriefProductInfo>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("sample_products", null, null,
				null, null, null, "name");
		try {

			while (cursor.moveToNext()) {
				BriefProductInfo item = new BriefProductInfo();

				item.setProductId(cursor.getLong(0));
				item.setCode(cursor.getString(1));
				item.setName(cursor.getString(2));
				item.setPack(cursor.getString(3));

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

	/**
	 * Takes the product id as text. If several rows share the id the last one read wins; null when
	 * none match.
	 */
	public BriefProductInfo getProductsList(String clause) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("sample_products", null,
				"product_id=?", new String[] { clause }, null, null, null);
		BriefProductInfo item = null;
		try {

			while (cursor.moveToNext()) {
				item = new BriefProductInfo();

				item.setProductId(cursor.getLong(0));
				item.setCode(cursor.getString(1));
				item.setName(cursor.getString(2));
				item.setPack(cursor.getString(3));

			}

		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}

		return item;
	}

}
