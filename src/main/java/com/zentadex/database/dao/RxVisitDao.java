/*
 * Stores prescription-seen visit records in the rx_visit table and rebuilds them as
 * RxVisitDetails. On insert and update, a visit's products are flattened into two parallel
 * comma-separated strings of ids and quantities. getRxSeenList splits them back and fills in each
 * product name from the products table through ProductsDao. Rows are addressed by their local id
 * column, while rx_visit_id stays -1 until updateRxSeen writes the appointment id. Each method
 * opens the shared database, closes it before returning and prints any exception instead of
 * throwing.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.data.RxVisitDetails;
import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.response.beans.DoctorVisitDetailsProductBean;

import java.util.ArrayList;
import java.util.List;

public class RxVisitDao {
    private Context context;

    public RxVisitDao(Context context) {
        this.context = context;
    }
    public void deleteAllData(){
        SQLiteDatabase sqLiteDatabase= BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();
        try{
            String selectQuery = "DELETE FROM rx_visit";
            sqLiteDatabase.execSQL(selectQuery);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            sqLiteDatabase.close();
        }
    }
    /**
     * rxSeenId is a long, so the concatenated WHERE clause can only hold a number. An id with no
     * row deletes nothing.
     */
    public void deleteRxSeen(long rxSeenId){
        SQLiteDatabase sqLiteDatabase= BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try{
            String selectQuery = "DELETE FROM rx_visit where id="+rxSeenId;
            sqLiteDatabase.execSQL(selectQuery);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            sqLiteDatabase.close();
        }
    }

    public void insert(RxVisitDetails rxVisitDetails){
        SQLiteDatabase sqLiteDatabase= BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();
        try{
            // Joins product ids in list order, so products 5 and 9 give "5,9". The quantity loop
            // walks the same list, so position i in both strings belongs to the same product.
            String productIds="";
            for (DoctorVisitDetailsProductBean doctorVisitDetailsProductBean : rxVisitDetails.getPrescriptionProductList()) {
                if (productIds.length() == 0) {
                    productIds += doctorVisitDetailsProductBean.getProductId();
                } else {
                    productIds += "," + doctorVisitDetailsProductBean.getProductId();
                }
            }
            // With quantities 2 and 1 this yields "2,1". An empty product list leaves both strings
            // empty.
            String quantities="";
            for (DoctorVisitDetailsProductBean doctorVisitDetailsProductBean : rxVisitDetails.getPrescriptionProductList()){
                if(quantities.length() == 0) {
                    quantities += doctorVisitDetailsProductBean.getQuantity();
                }else {
                    quantities += "," + doctorVisitDetailsProductBean.getQuantity();
                }
            }
            ContentValues values = new ContentValues();

            // A new row always gets -1 here; only updateRxSeen writes the appointment id into this
            // column.
            values.put("rx_visit_id", -1);
            values.put("doctor_id", rxVisitDetails.getDoctorId());
            values.put("doctor_name", rxVisitDetails.getDoctorName());
            values.put("doctor_degree", rxVisitDetails.getDoctorDegree());
            values.put("rx_seen", rxVisitDetails.getNumberOfPrescriptionSeen());
            values.put("rx_products", productIds);
            values.put("rx_products_quantity", quantities);
            values.put("created_date", rxVisitDetails.getCreatedDate());
            values.put("modified_date", rxVisitDetails.getModifiedDate());

            // The local id is not supplied, so its value comes from the table definition; the row
            // id returned by insert is not used.
            sqLiteDatabase.insert("rx_visit", null, values);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            sqLiteDatabase.close();
        }
    }
    /**
     * Rewrites every stored column of the row whose local id equals getId(), rebuilding both
     * strings the same way insert does. An id with no matching row changes nothing.
     */
    public void updateRxSeen(RxVisitDetails rxVisitDetails){
        SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            String productIds="";
            for (DoctorVisitDetailsProductBean doctorVisitDetailsProductBean : rxVisitDetails.getPrescriptionProductList()) {
                if (productIds.length() == 0) {
                    productIds += doctorVisitDetailsProductBean.getProductId();
                } else {
                    productIds += "," + doctorVisitDetailsProductBean.getProductId();
                }
            }

            String quantities="";
            for (DoctorVisitDetailsProductBean doctorVisitDetailsProductBean : rxVisitDetails.getPrescriptionProductList()){
                if(quantities.length() == 0) {
                    quantities += doctorVisitDetailsProductBean.getQuantity();
                }else {
                    quantities += "," + doctorVisitDetailsProductBean.getQuantity();
                }
            }

            ContentValues values = new ContentValues();
            values.put("rx_visit_id", rxVisitDetails.getAppointmentId());
            values.put("doctor_id", rxVisitDetails.getDoctorId());
            values.put("doctor_name", rxVisitDetails.getDoctorName());
            values.put("doctor_degree", rxVisitDetails.getDoctorDegree());
            values.put("rx_seen", rxVisitDetails.getNumberOfPrescriptionSeen());
            values.put("rx_products", productIds);
            values.put("rx_products_quantity", quantities);
            values.put("created_date", rxVisitDetails.getCreatedDate());
            values.put("modified_date", rxVisitDetails.getModifiedDate());

            sqLiteDatabase.update("rx_visit",values,"id=?",new String[]{rxVisitDetails.getId()+""});
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            sqLiteDatabase.close();
        }
    }
    public List<RxVisitDetails>  getRxSeenList(){
        SQLiteDatabase sqLiteDatabase=BizMotionSQLiteOpenHelper.getInstance(context)
                .getReadableDatabase();
        // Reads every visit with no ordering, and looks up each column by name rather than
        // position.
        Cursor cursor = sqLiteDatabase.query("rx_visit", null,null,null,null,null,null);
        List<RxVisitDetails> rxVisitDetailsList = new ArrayList<RxVisitDetails>();
        try{
            while(cursor.moveToNext()){

                RxVisitDetails rxVisitDetails = new RxVisitDetails();
                rxVisitDetails.setId(cursor.getLong(cursor.getColumnIndex("id")));
                rxVisitDetails.setAppointmentId(cursor.getLong(cursor.getColumnIndex("rx_visit_id")));
                rxVisitDetails.setDoctorId(cursor.getLong(cursor.getColumnIndex("doctor_id")));
                rxVisitDetails.setDoctorName(cursor.getString(cursor.getColumnIndex("doctor_name")));
                rxVisitDetails.setDoctorDegree(cursor.getString(cursor.getColumnIndex("doctor_degree")));
                rxVisitDetails.setNumberOfPrescriptionSeen(cursor.getInt(cursor.getColumnIndex("rx_seen")));
                String productString = cursor.getString(cursor.getColumnIndex("rx_products"));
                String quantityString = cursor.getString(cursor.getColumnIndex("rx_products_quantity"));

                List<DoctorVisitDetailsProductBean> prescriptionBeanList= new ArrayList<DoctorVisitDetailsProductBean>();
                if(productString != null && productString.length() != 0) {
                    // Splits the stored ids back apart, for example "5,9" into "5" and "9".
                    String[] productIds = productString.split("\\,");
                    String[] quantity = null;

                    if(quantityString != null && quantityString.length() != 0) {
                        quantity = quantityString.split("\\,");
                    }
                    // missing or mismatched quantities default to 1 per product
                    if(quantity == null || productIds.length != quantity.length) {
                        // For example, ids "5,9" with quantities "3" fail the length check, so
                        // both products get quantity 1. The stored "3" is dropped.
                        quantity = new String[productIds.length];
                        for (int p = 0; p < quantity.length; p++) {
                            quantity[p] = "1";
                        }
                    }

                    // Product names are looked up in the product list the ids were picked from.
                    ProductsDao productsDao = new ProductsDao(context);
                    // Each id costs one query on the products table, made through the ProductsDao
                    // overload that returns a single bean.
                    for(int i = 0; i < productIds.length; ++i) {
                        DoctorVisitDetailsProductBean prescriptionBean = new DoctorVisitDetailsProductBean();
                        ProductBean productBean = productsDao.getProductsList(productIds[i]);
                        // Long.valueOf and Integer.valueOf throw NumberFormatException on a
                        // non-numeric piece. The catch then ends the whole scan and returns only
                        // the visits already added.
                        prescriptionBean.setProductId(Long.valueOf(productIds[i]));
                        prescriptionBean.setProductName(productBean.getName());
                        prescriptionBean.setQuantity(Integer.valueOf(quantity[i]));
                        prescriptionBeanList.add(prescriptionBean);
                    }
                    // When rx_products is NULL or empty, this setter is never called, so the bean
                    // keeps its own default list.
                    rxVisitDetails.setPrescriptionProductList(prescriptionBeanList);
                }
                rxVisitDetails.setCreatedDate(cursor.getString(cursor.getColumnIndex("created_date")));
                rxVisitDetails.setModifiedDate(cursor.getString(cursor.getColumnIndex("modified_date")));
                rxVisitDetailsList.add(rxVisitDetails);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            sqLiteDatabase.close();
            if(cursor != null)cursor.close();
        }
        // Any exception ends the loop early, so the returned list may hold fewer visits than the
        // table.
        return rxVisitDetailsList;

    }
}
