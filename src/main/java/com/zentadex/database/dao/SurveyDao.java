/*
 * Saves survey records to the survey table and reads them back as SurveyInfo objects. Chosen
 * products are stored as one comma separated id string, and on reading each id is resolved through
 * CompetitorProductsDao into a product bean, so the read path depends on that table holding the
 * same ids. Every method opens and closes its own connection from the shared helper and prints
 * errors instead of throwing; writes report success as a boolean, while reads return whatever rows
 * were built before any failure.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.data.SurveyInfo;
import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.CreatePrescriptionProductBean;
import com.zentadex.response.beans.InstituteDepartmentBean;

import java.util.ArrayList;
import java.util.List;

public class SurveyDao {

	private Context context;

	public SurveyDao(Context context) {
		this.context = context;
	}

	public void deleteAllData() {

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();

		try {
			// Empties the survey table in one statement; on failure the error is printed and the
			// table is left as it was.
			String SQL = "DELETE FROM survey";
			db.execSQL(SQL);
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Deletes the survey whose local row id matches; when none matches nothing changes and no
	 * error is reported.
	 */
	public void deleteOrder(long id) {

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();

		try {
			String SQL = "DELETE FROM survey where id="
					+ id;
			db.execSQL(SQL);
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Returns true only when SQLite gives back a new row id; an insert returning -1 or any
	 * exception, such as a null info, gives false.
	 */
	public boolean insertSurvey(SurveyInfo info) {

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();

		try {

			// Builds the products column, e.g. ids 5, 9 and 12 give "5,9,12"; an empty list gives
			// "". A null list throws here, nothing is inserted and false is returned.
			String prodList = "";
			List<CreatePrescriptionProductBean> productList = info
					.getProductBeanList();
			for (CreatePrescriptionProductBean item : productList) {
				if (prodList.length() == 0) {
					prodList += item.getProductId();
				} else {
					prodList += "," + item.getProductId();
				}
			}

			ContentValues values = new ContentValues();
			// Every survey written here starts with survey_id -1; the read methods load it back
			// from column 1, next to the local id in column 0.
			values.put("survey_id", -1);
			values.put("doctor_id", info.getDoctorId());
			values.put("dortor_name", info.getDoctorName());
			values.put("dortor_degree", info.getDoctorDegree());
			values.put("products", prodList);
			values.put("survey_type", info.getSurveyType());
			values.put("cluster_name", info.getClusterName());
			values.put("institute_name", info.getInstituteName());
			values.put("institute_id", info.getInstituteId());
			values.put("created_date", info.getCreatedDate());
			values.put("modified_date", info.getModifiedDate());
			values.put("image_url", info.getImageUrl());
			values.put("latitude", info.getLatitude());
			values.put("longitude", info.getLongitude());
			// Without a department, neither department column is written for this row.
			if (info.getInstituteDepartment() != null) {
				values.put("institute_dept_id", info.getInstituteDepartment()
						.getInstituteDepartmentId());
				values.put("institute_dept", info.getInstituteDepartment()
						.getInstituteDepartmentName());
			}
			values.put("treatment_type", info.getTreatmentType());
			values.put("submarket_id", info.getSubmarketId());
			values.put("submarket_name", info.getSubmarketName());
			values.put("campaign_id", info.getCampaignId());
			values.put("campaign_display_text", info.getCampaignDisplayText());

			return db.insert("survey", null, values) != -1;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return false;
	}

	/**
	 * Same column set as insertSurvey minus survey_id, matched by the local row id. When no
	 * department is set, the stored department columns are left unchanged. Returns false when no
	 * row was updated.
	 */
	public boolean updateSurvey(SurveyInfo info) {

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();

		try {

			String prodList = "";
			List<CreatePrescriptionProductBean> productList = info
					.getProductBeanList();
			// Same id joining as insertSurvey; a null product list throws here and the method
			// returns false without touching the row.
			for (CreatePrescriptionProductBean item : productList) {
				if (prodList.length() == 0) {
					prodList += item.getProductId();
				} else {
					prodList += "," + item.getProductId();
				}
			}

			ContentValues values = new ContentValues();
			values.put("doctor_id", info.getDoctorId());
			values.put("dortor_name", info.getDoctorName());
			values.put("dortor_degree", info.getDoctorDegree());
			values.put("products", prodList);
			values.put("survey_type", info.getSurveyType());
			values.put("cluster_name", info.getClusterName());
			values.put("institute_name", info.getInstituteName());
			values.put("institute_id", info.getInstituteId());
			values.put("created_date", info.getCreatedDate());
			values.put("modified_date", info.getModifiedDate());
			values.put("image_url", info.getImageUrl());
			values.put("latitude", info.getLatitude());
			values.put("longitude", info.getLongitude());
			if (info.getInstituteDepartment() != null) {
				values.put("institute_dept_id", info.getInstituteDepartment()
						.getInstituteDepartmentId());
				values.put("institute_dept", info.getInstituteDepartment()
						.getInstituteDepartmentName());
			}
			values.put("treatment_type", info.getTreatmentType());
			values.put("submarket_id", info.getSubmarketId());
			values.put("submarket_name", info.getSubmarketName());
			values.put("campaign_id", info.getCampaignId());
			values.put("campaign_display_text", info.getCampaignDisplayText());

			// Matches on the local row id from getId, not on survey_id.
			return db.update("survey", values, "id=?",
					new String[] { "" + info.getId() }) > 0;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return false;
	}

	/**
	 * Reads every survey row in storage order and fills columns 0 to 19 by position; campaign_id
	 * and campaign_display_text are not read here, unlike getPrescriptionList.
	 */
	public List<SurveyInfo> getSurveyList() {
		List<SurveyInfo> list = new ArrayList<SurveyInfo>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("survey", null, null, null, null,
				null, null);
		try {

			while (cursor.moveToNext()) {
				SurveyInfo info = new SurveyInfo();
				// Columns 0 to 4 are taken to be id, survey_id, doctor_id, dortor_name and
				// dortor_degree in table order.
				info.setId(cursor.getLong(0));
				info.setSurveyId(cursor.getLong(1));
				info.setDoctorId(cursor.getLong(2));
				info.setDoctorName(cursor.getString(3));
				info.setDoctorDegree(cursor.getString(4));

				// Each id is looked up in the competitor products table. Ids that have no row are
				// skipped.
				String prodList = cursor.getString(5);
				// Null or empty product text leaves setProductBeanList uncalled for this survey.
				if (prodList != null && prodList.length() != 0) {
					// Splitting "5,9,12" gives three ids; insertSurvey joins ids with a bare
					// comma, so no trimming is needed.
					String[] products = prodList.split("\\,");
					// A new CompetitorProductsDao is made for each row that has products, and one
					// lookup runs per id, e.g. "5,9,12" costs three queries.
					CompetitorProductsDao dao = new CompetitorProductsDao(
							context);
					List<CreatePrescriptionProductBean> prod = new ArrayList<CreatePrescriptionProductBean>();
					for (int i = 0; i < products.length; i++) {
						CompetitorProductBean item = dao
								.getProductsList(products[i]);
						if (item == null) {
							continue;
						}
						CreatePrescriptionProductBean bean = new CreatePrescriptionProductBean();
						bean.setProductId(item.getProductId());
						bean.setProductName(item.getProductName());
						// The competitor id is taken from the product's pharmacy id field.
						bean.setCompetitorId(item.getPharmacyId());

						prod.add(bean);
					}
					info.setProductBeanList(prod);
				}

				info.setSurveyType(cursor.getString(6));
				info.setClusterName(cursor.getString(7));
				info.setInstituteName(cursor.getString(8));
				info.setInstituteId(cursor.getLong(9));
				info.setCreatedDate(cursor.getString(10));
				info.setModifiedDate(cursor.getString(11));
				info.setImageUrl(cursor.getString(12));
				info.setLatitude(cursor.getDouble(13));
				info.setLongitude(cursor.getDouble(14));
				// A department bean is attached to every survey, even when the row's department
				// columns hold nothing.
				InstituteDepartmentBean bean = new InstituteDepartmentBean();
				bean.setInstituteDepartmentId(cursor.getLong(15));
				bean.setInstituteDepartmentName(cursor.getString(16));
				info.setInstituteDepartment(bean);
				info.setTreatmentType(cursor.getString(17));
				info.setSubmarketId(cursor.getLong(18));
				info.setSubmarketName(cursor.getString(19));

				list.add(info);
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
	 * Same mapping as getSurveyList with the campaign fields added; both return every row of the
	 * survey table without filtering or sorting.
	 */
	public List<SurveyInfo> getPrescriptionList() {
		List<SurveyInfo> list = new ArrayList<SurveyInfo>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("survey", null, null, null, null,
				null, null);
		try {

			while (cursor.moveToNext()) {
				SurveyInfo info = new SurveyInfo();
				info.setId(cursor.getLong(0));
				info.setSurveyId(cursor.getLong(1));
				info.setDoctorId(cursor.getLong(2));
				info.setDoctorName(cursor.getString(3));
				info.setDoctorDegree(cursor.getString(4));

				String prodList = cursor.getString(5);
				if (prodList != null && prodList.length() != 0) {
					String[] products = prodList.split("\\,");
					CompetitorProductsDao dao = new CompetitorProductsDao(
							context);
					List<CreatePrescriptionProductBean> prod = new ArrayList<CreatePrescriptionProductBean>();
					for (int i = 0; i < products.length; i++) {
						CompetitorProductBean item = dao
								.getProductsList(products[i]);
						if (item == null) {
							continue;
						}
						CreatePrescriptionProductBean bean = new CreatePrescriptionProductBean();
						bean.setProductId(item.getProductId());
						bean.setProductName(item.getProductName());
						bean.setCompetitorId(item.getPharmacyId());

						prod.add(bean);
					}
					info.setProductBeanList(prod);
				}

				info.setSurveyType(cursor.getString(6));
				info.setClusterName(cursor.getString(7));
				info.setInstituteName(cursor.getString(8));
				info.setInstituteId(cursor.getLong(9));
				info.setCreatedDate(cursor.getString(10));
				info.setModifiedDate(cursor.getString(11));
				info.setImageUrl(cursor.getString(12));
				info.setLatitude(cursor.getDouble(13));
				info.setLongitude(cursor.getDouble(14));
				InstituteDepartmentBean bean = new InstituteDepartmentBean();
				bean.setInstituteDepartmentId(cursor.getLong(15));
				bean.setInstituteDepartmentName(cursor.getString(16));
				info.setInstituteDepartment(bean);
				info.setTreatmentType(cursor.getString(17));
				info.setSubmarketId(cursor.getLong(18));
				info.setSubmarketName(cursor.getString(19));
				// Positions 20 and 21 assume the campaign columns come right after submarket_name
				// in the table.
				info.setCampaignId(cursor.getLong(20));
				info.setCampaignDisplayText(cursor.getString(21));

				list.add(info);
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
