/*
 * Empties the tour_plan table in the shared helper database: deleteAllData runs one DELETE, prints
 * any error instead of throwing, and closes the connection it opened whether or not the statement
 * succeeded.
 */
package com.zentadex.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.TourPlanBean;

import java.util.List;

public class TourPlanDao {

	private Context context;

	public TourPlanDao(Context context) {
		this.context = context;
	}

	public void deleteAllData() {

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();

		try {
			String SQL = "DELETE FROM tour_plan";
			db.execSQL(SQL);
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			db.close();
		}

	}

	public void insertTourPlan(List<TourPlanBean> list) {

	}

}
