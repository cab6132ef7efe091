/*
 * Keeps competitor products in the competitor_products table, loaded from CompetitorProductBean
 * lists and read back into them. Each method opens its own handle from BizMotionSQLiteOpenHelper
 * and closes it in finally. insertProducts bulk-loads a list in one transaction and logs how long
 * the load took. partialSync applies per-item inserts or upserts, also in one transaction. Writers
 * put columns by name and readers take them by positions 0 to 8, so the table's column order must
 * match the readers. Exceptions are printed, not thrown.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class CompetitorProductsDao {
    /**
     * Used only to obtain the helper singleton.
     */
    private Context context;

    public CompetitorProductsDao(Context context) {
        this.context = context;
    }


    /**
     * Clears the whole table; the handle is closed even if the delete throws.
     */
    public void deleteAllData() {
        SQLiteDatabase db = null;
        db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            String sqlText = "DELETE FROM competitor_products";
            db.execSQL(sqlText);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

    }

    public void insertProducts(List<CompetitorProductBean> list) {

        // Null or empty input returns without touching the database.
        if (list == null || list.size() == 0) {

        } else {
            SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

            try {
                // Taken before beginTransaction, so the logged time covers the begin, all inserts
                // and the commit.
                long time = System.currentTimeMillis();
                db.beginTransaction();
                for (CompetitorProductBean item : list) {
                    ContentValues values = new ContentValues();
                    values.put("product_id", item.getProductId());
                    values.put("code", item.getCode());
                    values.put("product_name", item.getProductName());
                    values.put("max_retail_price", item.getMaxRetailPrice());
                    values.put("tradePrice", item.getTradePrice());
                    values.put("pack", item.getPack());
                    values.put("pharmacy_id", item.getPharmacyId());
                    values.put("product_brand", item.getProductBrand());
                    values.put("product_type", item.getProductType());

                    // insert returns -1 instead of throwing when a row cannot be added, so that
                    // product is skipped and the batch still commits.
                    db.insert("competitor_products", null, values);
                }

                db.setTransactionSuccessful();
                // Ends the transaction here on success, so inTransaction() in finally is then
                // false and the transaction is not ended a second time. On an exception, the
                // finally block still ends it and rolls it back.
                db.endTransaction();

                // Logs elapsed milliseconds: a start of 1500 and an end of 1620 log Diff Time:
                // 120.
                Logger.print("Diff Time: " + (System.currentTimeMillis() - time));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                db.close();
            }


        }

    }

    /**
     * Applies changed products in one transaction. Beans with a sync type other than 1 or 2 are
     * ignored, so nothing is deleted here.
     */
    public void partialSync(List<CompetitorProductBean> list) {

        if (list == null || list.size() == 0) {

        } else {
            SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

            try {
                db.beginTransaction();
                for (CompetitorProductBean item : list) {
                    ContentValues values = new ContentValues();
                    values.put("product_id", item.getProductId());
                    values.put("code", item.getCode());
                    values.put("product_name", item.getProductName());
                    values.put("max_retail_price", item.getMaxRetailPrice());
                    values.put("tradePrice", item.getTradePrice());
                    values.put("pack", item.getPack());
                    values.put("pharmacy_id", item.getPharmacyId());
                    values.put("product_brand", item.getProductBrand());
                    values.put("product_type", item.getProductType());

                    // sync type: 1 = insert, 2 = update (insert when no row matched)
                    if (item.getSyncType() == 1) {
                        db.insert("competitor_products", null, values);
                    } else if (item.getSyncType() == 2) {
                        // Matches on product_id only, passed as a string, so 7 becomes "7"; every
                        // row with that id is rewritten.
                        int update = db.update("competitor_products", values, "product_id=?", new String[]{"" + item.getProductId()});
                        if (update == 0) {
                            db.insert("competitor_products", null, values);
                        }
                    }

                }

                // Skipped when any bean throws, which leaves the finally block to roll back every
                // change in the batch.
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

    }

    /**
     * Returns every stored product, or an empty list; beans built before a read failure are kept.
     */
    public List<CompetitorProductBean> getProductsList() {
        List<CompetitorProductBean> list = new ArrayList<CompetitorProductBean>();
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query("competitor_products", null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                CompetitorProductBean item;
                // Positions are counted from 0 in the order the writers list the columns, so the
                // table must keep product_id first through product_type ninth.
                int i = 0;

                item = new CompetitorProductBean();
                item.setProductId(cursor.getLong(i++));
                item.setCode(cursor.getString(i++));
                item.setProductName(cursor.getString(i++));
                // Prices are stored and read as doubles, with the max retail price read before the
                // trade price.
                item.setMaxRetailPrice(cursor.getDouble(i++));
                item.setTradePrice(cursor.getDouble(i++));
                item.setPack(cursor.getString(i++));
                // pharmacy_id is read back as a long.
                item.setPharmacyId(cursor.getLong(i++));
                item.setProductBrand(cursor.getString(i++));
                item.setProductType(cursor.getString(i++));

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
     * Looks up one product by an id that is already a string and is used unchanged as the
     * selection argument. Returns null when no row matches, and the last row when several do.
     */
    public CompetitorProductBean getProductsList(String productId) {
        CompetitorProductBean item = null;
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query("competitor_products", null, "product_id=?", new String[]{productId}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                int i = 0;
                item = new CompetitorProductBean();
                item.setProductId(cursor.getLong(i++));
                item.setCode(cursor.getString(i++));
                item.setProductName(cursor.getString(i++));
                item.setMaxRetailPrice(cursor.getDouble(i++));
                item.setTradePrice(cursor.getDouble(i++));
                item.setPack(cursor.getString(i++));
                item.setPharmacyId(cursor.getLong(i++));
                item.setProductBrand(cursor.getString(i++));
                item.setProductType(cursor.getString(i++));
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
