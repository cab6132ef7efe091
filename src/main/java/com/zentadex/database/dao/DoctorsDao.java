/*
 * Stores doctors and their chambers in the local database and reads them back. insertDoctors and
 * partialSync write full records in one transaction per call and hand the same open connection to
 * ChambersDao, so each doctor's chamber rows go through that connection. updateFourPCode and
 * updateDoctorLocation change only a few columns of one doctor. getDoctorsList rebuilds
 * DoctorSmallBean objects and loads each doctor's chambers through the same connection before it
 * is closed. Every method opens its connection from BizMotionSQLiteOpenHelper.getInstance, closes
 * it in finally, and catches and prints any exception instead of throwing.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.DoctorSmallBean;

import java.util.ArrayList;
import java.util.List;

public class DoctorsDao {
	private Context context;

	public DoctorsDao(Context context) {
		super();
		this.context = context;
	}

	public void deleteAllData() {
		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Both deletes run on one connection without a transaction; if this first one throws,
			// control jumps to catch and chambers are not cleared.
			db.execSQL("DELETE FROM doctors");
			db.execSQL("DELETE FROM chambers");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public void insertDoctors(List<DoctorSmallBean> doctorList) {
		// Null or empty input returns before any connection is opened.
		if (doctorList == null || doctorList.size() == 0) {
			return;
		}
		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Built from the context, but its insertChambers calls are passed this method's open db
		// and the doctor id, so chamber rows are written on the connection that holds this
		// transaction.
		ChambersDao chambersDao = new ChambersDao(context);
		try {
			db.beginTransaction();
			for (DoctorSmallBean doctor : doctorList) {
				ContentValues doctorValues = new ContentValues();
				doctorValues.put("doctor_id", doctor.getDoctorId());
				doctorValues.put("name", doctor.getName());
				doctorValues.put("office_address",
						doctor.getOfficeAddress());
				doctorValues.put("degree", doctor.getDegree());
				doctorValues.put("profile_image_url",
						doctor.getProfileImageUrl());
				doctorValues.put("mobile_number",
						doctor.getMobileNumber());
				doctorValues.put("email_address",
						doctor.getEmailAddress());
				doctorValues.put("chamber1", doctor.getChamber1());
				doctorValues.put("chamber2", doctor.getChamber2());
				doctorValues.put("code", doctor.getCode());
				doctorValues.put("old_code", doctor.getOldCode());
				doctorValues.put("special_notes",
						doctor.getSpecialNotes());
				doctorValues.put("speciality",
						doctor.getSpeciality());
				doctorValues.put("four_pcode",
						doctor.getFourPCode());
				// isInstitute returns a Boolean that may be null; null and false both store 0 and
				// true stores 1, matching the getInt(14) == 1 read in getDoctorsList.
				doctorValues.put("institute",
						(doctor.isInstitute() != null && doctor.isInstitute()) ? 1 : 0);
				doctorValues.put("submarket_id",
						doctor.getSubMarketId());
				doctorValues.put("latitude", doctor.getLatitude());
				doctorValues.put("longitude", doctor.getLongitude());
				doctorValues.put("image_url",
						doctor.getImageURL());
				db.insert("doctors", null, doctorValues);
				// A doctor with a null chamber list gets only its doctors row.
				if (doctor.getChambers() != null) {
					chambersDao.insertChambers(db, doctor.getChambers(),
							doctor.getDoctorId());
				}
			}
			// Reached only if every doctor insert and chamber call returned without throwing;
			// otherwise endTransaction in finally rolls back everything this call wrote on the
			// connection.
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

	public void partialSync(List<DoctorSmallBean> doctorList) {
		if (doctorList == null || doctorList.size() == 0) {
			return;
		}
		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ChambersDao chambersDao = new ChambersDao(context);
		try {
			db.beginTransaction();
			for (DoctorSmallBean doctor : doctorList) {
				ContentValues doctorValues = new ContentValues();
				doctorValues.put("doctor_id", doctor.getDoctorId());
				doctorValues.put("name", doctor.getName());
				doctorValues.put("office_address",
						doctor.getOfficeAddress());
				doctorValues.put("degree", doctor.getDegree());
				doctorValues.put("profile_image_url",
						doctor.getProfileImageUrl());
				doctorValues.put("mobile_number",
						doctor.getMobileNumber());
				doctorValues.put("email_address",
						doctor.getEmailAddress());
				doctorValues.put("chamber1", doctor.getChamber1());
				doctorValues.put("chamber2", doctor.getChamber2());
				doctorValues.put("code", doctor.getCode());
				doctorValues.put("old_code", doctor.getOldCode());
				doctorValues.put("special_notes",
						doctor.getSpecialNotes());
				doctorValues.put("speciality",
						doctor.getSpeciality());
				doctorValues.put("four_pcode",
						doctor.getFourPCode());
				doctorValues.put("institute",
						(doctor.isInstitute() != null && doctor.isInstitute()) ? 1 : 0);
				doctorValues.put("submarket_id", doctor.getSubMarketId());
				doctorValues.put("latitude", doctor.getLatitude());
				doctorValues.put("longitude", doctor.getLongitude());
				doctorValues.put("image_url",
						doctor.getImageURL());

				// sync type 1 = insert, 2 = update
				if (doctor.getSyncType() == 1) {
					// A type 1 doctor is inserted with its chambers exactly as in insertDoctors.
					db.insert("doctors", null, doctorValues);
					if (doctor.getChambers() != null) {
						chambersDao.insertChambers(db, doctor.getChambers(),
								doctor.getDoctorId());
					}
				} else if (doctor.getSyncType() == 2) {
					// A type 2 doctor updates the row with the same doctor_id and then passes its
					// chambers to updateChambers; if no doctors row matches, no doctor row is
					// added. Sync types other than 1 or 2 are skipped.
					db.update("doctors", doctorValues,
							"doctor_id=?",
							new String[] { doctor.getDoctorId() + "" });
					if (doctor.getChambers() != null) {
						chambersDao.updateChambers(db, doctor.getChambers(),
								doctor.getDoctorId());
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
	
	public void updateFourPCode(DoctorSmallBean doctor){
		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			
			// Only four_pcode is put, so the update leaves every other column of the row as it
			// was.
			ContentValues doctorValues = new ContentValues();			
			doctorValues.put("four_pcode",
					doctor.getFourPCode());
			db.update("doctors", doctorValues,
					"doctor_id=?",
					new String[] { doctor.getDoctorId() + "" });					
			
			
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
	
	public void updateDoctorLocation(DoctorSmallBean doctor){
		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			
			// Latitude, longitude and image_url are written together. A null getter result clears
			// that column, since it is put like any other value.
			ContentValues doctorValues = new ContentValues();			
			doctorValues.put("latitude",
					doctor.getLatitude());
			doctorValues.put("longitude",
					doctor.getLongitude());
			doctorValues.put("image_url",
					doctor.getImageURL());
			// i is the number of rows changed. For example, a doctor id that is not stored gives
			// 0, and the value is logged as "0".
			int i = db.update("doctors", doctorValues,
					"doctor_id=?",
					new String[] { doctor.getDoctorId() + "" });
			
			// The count is logged at error level whatever its value.
			Log.e(getClass().getSimpleName(), String.valueOf(i));
			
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

	public List<DoctorSmallBean> getDoctorsList() {
		List<DoctorSmallBean> doctorsList = new ArrayList<DoctorSmallBean>();
		BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Every column is selected; the first fifteen are then read by position, so their order in
		// the table must match the setters below.
		Cursor cursor = db.query("doctors", null, null, null,
				null, null, null);
		// Chambers are read through this same db inside the loop, so they are fetched before the
		// finally block closes it.
		ChambersDao chambersDao = new ChambersDao(context);
		try {
			while (cursor.moveToNext()) {
				DoctorSmallBean doctor = new DoctorSmallBean();
				doctor.setDoctorId(cursor.getLong(0));
				doctor.setName(cursor.getString(1));
				doctor.setOfficeAddress(cursor.getString(2));
				doctor.setDegree(cursor.getString(3));
				doctor.setProfileImageUrl(cursor.getString(4));
				doctor.setMobileNumber(cursor.getString(5));
				doctor.setEmailAddress(cursor.getString(6));
				doctor.setChamber1(cursor.getString(7));
				doctor.setChamber2(cursor.getString(8));
				doctor.setCode(cursor.getString(9));
				doctor.setOldCode(cursor.getString(10));
				doctor.setSpecialNotes(cursor.getString(11));
				doctor.setSpeciality(cursor.getString(12));
				doctor.setFourPCode(cursor.getString(13));
				doctor.setInstitute(cursor.getInt(14) == 1);
				// The last four columns are looked up by name, and null or empty text leaves the
				// bean's default value in place.
				String submarketIdText = cursor.getString(cursor.getColumnIndex("submarket_id"));
				if (submarketIdText != null && !submarketIdText.equals("")) {
					// Long.valueOf throws NumberFormatException on non-numeric text. The catch
					// below then ends the loop, so the returned list holds only the doctors read
					// before that row.
					doctor.setSubMarketId(Long.valueOf(cursor.getString(cursor
							.getColumnIndex("submarket_id"))));
				}
				String latitudeText = cursor.getString(cursor
						.getColumnIndex("latitude"));
				if (latitudeText != null && !latitudeText.equals("")) {
					// Stored text is parsed, so "23.81" becomes 23.81; the same applies to
					// longitude below.
					doctor.setLatitude(Double.valueOf(cursor.getString(cursor
							.getColumnIndex("latitude"))));
				}
				String longitudeText = cursor.getString(cursor
						.getColumnIndex("longitude"));
				if (longitudeText != null && !longitudeText.equals("")) {
					doctor.setLongitude(Double.valueOf(cursor.getString(cursor
							.getColumnIndex("longitude"))));
				}
				String imageUrlText = cursor.getString(cursor
						.getColumnIndex("image_url"));
				if (imageUrlText != null && !imageUrlText.equals("")) {
					doctor.setImageURL(cursor.getString(cursor
							.getColumnIndex("image_url")));
				}
				
				// Each doctor triggers its own chamber query.
				doctor.setChambers(chambersDao.getChambersList(db,
						doctor.getDoctorId()));
				doctorsList.add(doctor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return doctorsList;
	}

}
