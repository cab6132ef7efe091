/*
 * Stores doctor appointments in the appointments table and rebuilds them as
 * DoctorAppoinmentDetails objects. On write, each product, sample, promotional, prescription and
 * visitor list is flattened into a comma-separated string of ids. Sample and prescription
 * quantities go into separate strings in the same order as their ids. On read, those strings are
 * split and each id is resolved back into an object through ProductsDao, SampleProductsDao,
 * PromotionalProductsDao or AccompanyDao. Each method opens the shared helper's database, does one
 * operation and closes it, printing and swallowing any exception.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.data.DoctorAppoinmentDetails;
import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.BriefProductInfo;
import com.zentadex.response.beans.DoctorVisitDetailsProductBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class AppointmentsDao {
    private Context context;

    public AppointmentsDao(Context context) {
        this.context = context;
    }

    /**
     * Removes every appointment row. It does not touch the tables the other DAOs read from when
     * lists are rebuilt.
     */
    public void deleteAllData() {
        BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM appointments");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Deletes the row whose id column equals id, which is the value getAppointmentList reads from
     * the id column, not appointment_id. Because id is a long, the concatenated SQL always holds a
     * plain number.
     */
    public void deleteOrder(long id) {
        BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM appointments where id=" + id);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Writes a new row after flattening every list: products with ids 12, 7 and 30 become
     * "12,7,30". An empty list becomes "", which getAppointmentList treats as no list. If any list
     * getter returns null, the for-each throws, the catch prints the error and no row is written.
     */
    public void insert(DoctorAppoinmentDetails appointment) {
        BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            String productIds = "";
            for (BriefProductInfo product : appointment.getProductList()) {
                if (productIds.length() == 0) {
                    productIds += product.getProductId();
                } else {
                    productIds += "," + product.getProductId();
                }
            }

            String promotionalProductIds = "";
            for (BriefProductInfo product : appointment.getPromotionalProductList()) {
                if (promotionalProductIds.length() == 0) {
                    promotionalProductIds += product.getProductId();
                } else {
                    promotionalProductIds += "," + product.getProductId();
                }
            }

            // Sample ids and quantities come from two passes over the same list, so position i in
            // both strings belongs to the same product. Samples 5 with quantity 2 and 9 with
            // quantity 1 give "5,9" and "2,1".
            String sampleProductids = "";
            for (DoctorVisitDetailsProductBean product : appointment.getSampleProductList()) {
                if (sampleProductids.length() == 0) {
                    sampleProductids += product.getProductId();
                } else {
                    sampleProductids += "," + product.getProductId();
                }
            }

            String sampleProductQty = "";
            for (DoctorVisitDetailsProductBean product : appointment.getSampleProductList()) {
                if (sampleProductQty.length() == 0) {
                    sampleProductQty = sampleProductQty + product.getQuantity();
                } else {
                    sampleProductQty = sampleProductQty + "," + product.getQuantity();
                }
            }

            // Only the key of each visitor pair is stored. getAppointmentList gets the value back
            // through AccompanyDao.getAccompany.
            String visitorsIds = "";
            for (KeyValuePair<String, String> visitorPair : appointment.getVisitorList()) {
                if (visitorsIds.length() == 0) {
                    visitorsIds += visitorPair.getKey();
                } else {
                    visitorsIds += "," + visitorPair.getKey();
                }
            }

            // Prescription ids and quantities follow the same paired two-pass scheme as the
            // samples, so their positions line up.
            String prescriptionProductIds = "";
            for (DoctorVisitDetailsProductBean product : appointment.getPrescriptionProductList()) {
                if (prescriptionProductIds.length() == 0) {
                    prescriptionProductIds += product.getProductId();
                } else {
                    prescriptionProductIds += "," + product.getProductId();
                }
            }

            String prescriptionProductQty = "";
            for (DoctorVisitDetailsProductBean product : appointment.getPrescriptionProductList()) {
                if (prescriptionProductQty.length() == 0) {
                    prescriptionProductQty = prescriptionProductQty + product.getQuantity();
                } else {
                    prescriptionProductQty = prescriptionProductQty + "," + product.getQuantity();
                }
            }

            ContentValues cv = new ContentValues();
            // appointment_id is written as -1 here, whereas updateAppointment writes the object's
            // own appointment id.
            cv.put("appointment_id", -1);
            cv.put("doctor_id", appointment.getDoctorId());
            cv.put("doctor_name", appointment.getDoctorName());
            cv.put("doctor_degree", appointment.getDoctorDegree());
            cv.put("products", productIds);
            cv.put("sample_products", sampleProductids);
            cv.put("sample_products_quantity", sampleProductQty);
            cv.put("promotional_products", promotionalProductIds);
            cv.put("rx_seen", appointment.getNumberOfPrescriptionSeen());
            cv.put("rx_products", prescriptionProductIds);
            cv.put("rx_products_quantity", prescriptionProductQty);
            cv.put("visitor_id", visitorsIds);
            cv.put("created_date", appointment.getCreatedDate());
            cv.put("modified_date", appointment.getModifiedDate());
            cv.put("latitude", appointment.getLatitude());
            cv.put("longitude", appointment.getLongitude());
            cv.put("comment", appointment.getComment());
            cv.put("doctor_requirement", appointment.getDoctorRequirement());

            // The returned row id is not used, so callers do not learn which id the new row got.
            db.insert("appointments", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Rewrites every column of the row whose id matches appointment.getId(), using the same
     * flattening as insert. If no row has that id, nothing changes. Unlike insert, appointment_id
     * is taken from the object.
     */
    public void updateAppointment(DoctorAppoinmentDetails appointment) {
        BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            String productIds = "";
            for (BriefProductInfo product : appointment.getProductList()) {
                if (productIds.length() == 0) {
                    productIds += product.getProductId();
                } else {
                    productIds += "," + product.getProductId();
                }
            }

            String promotionalProductIds = "";
            for (BriefProductInfo product : appointment.getPromotionalProductList()) {
                if (promotionalProductIds.length() == 0) {
                    promotionalProductIds += product.getProductId();
                } else {
                    promotionalProductIds += "," + product.getProductId();
                }
            }

            String sampleProductids = "";
            for (DoctorVisitDetailsProductBean product : appointment.getSampleProductList()) {
                if (sampleProductids.length() == 0) {
                    sampleProductids += product.getProductId();
                } else {
                    sampleProductids += "," + product.getProductId();
                }
            }

            String sampleProductQty = "";
            for (DoctorVisitDetailsProductBean product : appointment.getSampleProductList()) {
                if (sampleProductQty.length() == 0) {
                    sampleProductQty = sampleProductQty + product.getQuantity();
                } else {
                    sampleProductQty = sampleProductQty + "," + product.getQuantity();
                }
            }

            String visitorsIds = "";
            for (KeyValuePair<String, String> visitorPair : appointment.getVisitorList()) {
                if (visitorsIds.length() == 0) {
                    visitorsIds += visitorPair.getKey();
                } else {
                    visitorsIds += "," + visitorPair.getKey();
                }
            }

            String prescriptionProductIds = "";
            for (DoctorVisitDetailsProductBean product : appointment.getPrescriptionProductList()) {
                if (prescriptionProductIds.length() == 0) {
                    prescriptionProductIds += product.getProductId();
                } else {
                    prescriptionProductIds += "," + product.getProductId();
                }
            }

            String prescriptionProductQty = "";
            for (DoctorVisitDetailsProductBean product : appointment.getPrescriptionProductList()) {
                if (prescriptionProductQty.length() == 0) {
                    prescriptionProductQty = prescriptionProductQty + product.getQuantity();
                } else {
                    prescriptionProductQty = prescriptionProductQty + "," + product.getQuantity();
                }
            }

            ContentValues cv = new ContentValues();
            cv.put("appointment_id", appointment.getAppointmentId());
            cv.put("doctor_id", appointment.getDoctorId());
            cv.put("doctor_name", appointment.getDoctorName());
            cv.put("doctor_degree", appointment.getDoctorDegree());
            cv.put("products", productIds);
            cv.put("sample_products", sampleProductids);
            cv.put("sample_products_quantity", sampleProductQty);
            cv.put("promotional_products", promotionalProductIds);
            cv.put("rx_seen", appointment.getNumberOfPrescriptionSeen());
            cv.put("rx_products", prescriptionProductIds);
            cv.put("rx_products_quantity", prescriptionProductQty);
            cv.put("visitor_id", visitorsIds);
            cv.put("created_date", appointment.getCreatedDate());
            cv.put("modified_date", appointment.getModifiedDate());
            cv.put("latitude", appointment.getLatitude());
            cv.put("longitude", appointment.getLongitude());
            cv.put("comment", appointment.getComment());
            cv.put("doctor_requirement", appointment.getDoctorRequirement());

            // Matching on id rather than appointment_id lets a row be updated while its
            // appointment_id is still the -1 written by insert.
            db.update("appointments", cv, "id=?", new String[]{String.valueOf(appointment.getId())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Returns every stored appointment, or only the rows read so far if anything throws. The catch
     * sits outside the while loop, so one bad row, such as a non-numeric entry in a list string,
     * ends the read and skips all later rows.
     */
    public List<DoctorAppoinmentDetails> getAppointmentList() {
        List<DoctorAppoinmentDetails> resultList = new ArrayList<>();

        BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("appointments", null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                DoctorAppoinmentDetails appointment = new DoctorAppoinmentDetails();

                // Columns are read by name through getColumnIndex, so column order in the table
                // does not matter here, unlike the positional reads in AccompanyDao.
                appointment.setId(cursor.getLong(cursor.getColumnIndex("id")));
                appointment.setAppointmentId(cursor.getLong(cursor.getColumnIndex("appointment_id")));
                appointment.setDoctorId(cursor.getLong(cursor.getColumnIndex("doctor_id")));
                appointment.setDoctorName(cursor.getString(cursor.getColumnIndex("doctor_name")));
                appointment.setDoctorDegree(cursor.getString(cursor.getColumnIndex("doctor_degree")));

                String productIdsString = cursor.getString(cursor.getColumnIndex("products"));
                if (productIdsString != null && productIdsString.length() != 0) {
                    // Splitting "12,7,30" gives three ids. The pattern "\\," matches a plain
                    // comma, and String.split drops trailing empty strings.
                    String[] productIds = productIdsString.split("\\,");

                    // The ids were picked from the product list, so they are read back from it.
                    ProductsDao productsDao = new ProductsDao(context);
                    List<BriefProductInfo> productList = new ArrayList<BriefProductInfo>();
                    for (int i = 0; i < productIds.length; i++) {
                        // Each id costs one ProductsDao lookup. Only the id, code and name are
                        // copied into the BriefProductInfo kept on the appointment.
                        ProductBean productBean = productsDao.getProductsList(productIds[i]);
                        BriefProductInfo product = new BriefProductInfo();
                        product.setProductId(productBean.getProductId());
                        product.setCode(productBean.getCode());
                        product.setName(productBean.getName());
                        productList.add(product);
                    }

                    appointment.setProductList(productList);
                }

                String sampleProductsIdString = cursor.getString(cursor.getColumnIndex("sample_products"));
                String sampleProductsQtyString = cursor.getString(cursor.getColumnIndex("sample_products_quantity"));
                // The list is filled only when ids are stored. Otherwise setSampleProductList is
                // not called and the appointment keeps whatever list it was constructed with.
                List<DoctorVisitDetailsProductBean> sampleProductList = new ArrayList<>();

                if (sampleProductsIdString != null && sampleProductsIdString.length() != 0) {
                    String[] productIds = sampleProductsIdString.split("\\,");

                    String[] productQty = null;

                    if (sampleProductsQtyString != null && sampleProductsQtyString.length() != 0) {
                        productQty = sampleProductsQtyString.split("\\,");
                    }

                    // Default every quantity to 1 when the stored quantities don't match the ids
                    if (productQty == null || productIds.length != productQty.length) {
                        productQty = new String[productIds.length];
                        for (int i = 0; i < productQty.length; i++) {
                            productQty[i] = "1";
                        }
                    }

                    SampleProductsDao sampleProductsDao = new SampleProductsDao(context);

                    for (int i = 0; i < productIds.length; i++) {
                        DoctorVisitDetailsProductBean productBean = new DoctorVisitDetailsProductBean();
                        BriefProductInfo product = sampleProductsDao.getProductsList(productIds[i]);

                        // The id comes from the stored string, not from the looked-up product.
                        // Long.valueOf and Integer.valueOf throw on a non-numeric entry, which
                        // ends the whole read.
                        productBean.setProductId(Long.valueOf(productIds[i]));
                        productBean.setProductName(product.getName());
                        productBean.setQuantity(Integer.valueOf(productQty[i]));

                        sampleProductList.add(productBean);
                    }
                    appointment.setSampleProductList(sampleProductList);
                }

                String promotionalProductIds = cursor.getString(cursor.getColumnIndex("promotional_products"));
                if (promotionalProductIds != null && promotionalProductIds.length() != 0) {
                    String[] productIds = promotionalProductIds.split("\\,");

                    // Promotional ids are resolved through PromotionalProductsDao, sample ids
                    // through SampleProductsDao and product and rx ids through ProductsDao.
                    PromotionalProductsDao promotionalProductsDao = new PromotionalProductsDao(context);
                    List<BriefProductInfo> productList = new ArrayList<BriefProductInfo>();
                    for (int i = 0; i < productIds.length; i++) {
                        // Unlike the main product list, the objects returned by the lookup are
                        // added as they are, without copying fields.
                        productList.add(promotionalProductsDao.getProductsList(productIds[i]));
                    }

                    appointment.setPromotionalProductList(productList);
                }

                String visitorsIdsString = cursor.getString(cursor.getColumnIndex("visitor_id"));
                if (visitorsIdsString != null && visitorsIdsString.length() != 0) {
                    String[] visitorIds = visitorsIdsString.split("\\,");

                    AccompanyDao accompanyDao = new AccompanyDao(context);
                    List<KeyValuePair<String, String>> visitorList = new ArrayList<KeyValuePair<String, String>>();
                    for (int i = 0; i < visitorIds.length; i++) {
                        // getAccompany returns null when no accompany row has this key. That null
                        // is added as is, so visitorList can hold null entries.
                        visitorList.add(accompanyDao.getAccompany(visitorIds[i]));
                    }

                    appointment.setVisitorList(visitorList);
                }

                // rx_seen holds a single count rather than an id list, so it is read directly with
                // getInt.
                appointment.setNumberOfPrescriptionSeen(cursor.getInt(cursor.getColumnIndex("rx_seen")));

                String prescriptionProductsIdString = cursor.getString(cursor.getColumnIndex("rx_products"));
                String prescriptionProductsQtyString = cursor.getString(cursor.getColumnIndex("rx_products_quantity"));
                List<DoctorVisitDetailsProductBean> rxProductList = new ArrayList<>();

                if (prescriptionProductsIdString != null && prescriptionProductsIdString.length() != 0) {
                    String[] productIds = prescriptionProductsIdString.split("\\,");

                    String[] productQty = null;

                    if (prescriptionProductsQtyString != null && prescriptionProductsQtyString.length() != 0) {
                        productQty = prescriptionProductsQtyString.split("\\,");
                    }

                    // Default every quantity to 1 when the stored quantities don't match the ids
                    if (productQty == null || productIds.length != productQty.length) {
                        productQty = new String[productIds.length];
                        for (int i = 0; i < productQty.length; i++) {
                            productQty[i] = "1";
                        }
                    }

                    // Prescription ids are resolved through ProductsDao, the same DAO used for the
                    // main product list. Only the product name is copied onto each
                    // DoctorVisitDetailsProductBean.
                    ProductsDao productsDao = new ProductsDao(context);
                    for (int i = 0; i < productIds.length; i++) {
                        DoctorVisitDetailsProductBean productBean = new DoctorVisitDetailsProductBean();
                        ProductBean product = productsDao.getProductsList(productIds[i]);

                        productBean.setProductId(Long.valueOf(productIds[i]));
                        productBean.setProductName(product.getName());
                        productBean.setQuantity(Integer.valueOf(productQty[i]));

                        rxProductList.add(productBean);
                    }
                    appointment.setPrescriptionProductList(rxProductList);
                }

                // The remaining columns are copied exactly as insert and updateAppointment wrote
                // them. The two dates stay strings, and latitude and longitude are read as
                // doubles.
                appointment.setCreatedDate(cursor.getString(cursor.getColumnIndex("created_date")));
                appointment.setModifiedDate(cursor.getString(cursor.getColumnIndex("modified_date")));
                appointment.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                appointment.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                appointment.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                appointment.setDoctorRequirement(cursor.getString(cursor.getColumnIndex("doctor_requirement")));

                resultList.add(appointment);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
            if (cursor != null) {
                cursor.close();
            }
        }

        return resultList;
    }
}
