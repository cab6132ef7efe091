/*
 * Handles the promotional_products table, which holds only product_id, code, name and pack, mapped
 * to BriefProductInfo. A full refresh is deleteAllData then insertProducts, while partialSync
 * applies per-item changes chosen by sync type. Each call takes the database from the shared
 * BizMotionSQLiteOpenHelper, closes it before returning, and prints any exception instead of
 * throwing it.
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

public class PromotionalProductsDao {
    /**
     * Used only to obtain the shared open helper for each operation.
     */
    private Context context;

    public PromotionalProductsDao(Context context) {
        this.context = context;
    }
    public void deleteAllData(){
        SQLiteDatabase sqLiteDatabase= BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();
        try{
            // Clears every promotional row in one statement outside any transaction.
            String selectQuery = "DELETE FROM promotional_products";
            sqLiteDatabase.execSQL(selectQuery);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            sqLiteDatabase.close();
        }
    }
    public void insertProducts(List<BriefProductInfo> productBeanList){
        // A null or empty list returns before the database is opened.
        if (productBeanList == null || productBeanList.size() == 0) return;
        SQLiteDatabase sqLiteDatabase= BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();
        try{
            // One transaction covers the whole batch. If a row throws while being built,
            // setTransactionSuccessful is skipped and every insert of this call is rolled back. A
            // SQL error inside insert only returns -1, so that one row is skipped and the rest
            // still commit.
            sqLiteDatabase.beginTransaction();
            for (BriefProductInfo productBean : productBeanList) {
                ContentValues values = new ContentValues();
                values.put("product_id", productBean.getProductId());
                values.put("code", productBean.getCode());
                values.put("name", productBean.getName());
                values.put("pack", productBean.getPack());
                sqLiteDatabase.insert("promotional_products", null, values);
            }
            sqLiteDatabase.setTransactionSuccessful();
            // endTransaction runs in the finally block, so the transaction is ended on both the
            // success and the catch path before close.
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction();
            }
            sqLiteDatabase.close();
        }
    }
    public void partialSync(List<BriefProductInfo> productBeanList){
        if (productBeanList == null || productBeanList.size() == 0) return;
        SQLiteDatabase sqLiteDatabase= BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();
        try{
            sqLiteDatabase.beginTransaction();
            for (BriefProductInfo productBean : productBeanList) {
                ContentValues values = new ContentValues();
                values.put("product_id", productBean.getProductId());
                values.put("code", productBean.getCode());
                values.put("name", productBean.getName());
                values.put("pack", productBean.getPack());

                // Type 1 inserts, type 2 updates and falls back to insert, and any other sync type
                // is ignored.
                if (productBean.getSyncType() == 1) {
                    sqLiteDatabase.insert("promotional_products", null, values);
                }else if (productBean.getSyncType() == 2) {
                    // The update returns the number of rows it changed. For example, product 12
                    // with type 2 and no local row gives 0, so the row is inserted instead of
                    // lost.
                    int id = sqLiteDatabase.update("promotional_products", values, "product_id=?", new String[]{productBean.getProductId() + ""});
                    if (id == 0)
                        sqLiteDatabase.insert("promotional_products", null, values);
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction();
            }
            sqLiteDatabase.close();
        }
    }
    public List<BriefProductInfo> getProductsList() {
        SQLiteDatabase sqLiteDatabase=BizMotionSQLiteOpenHelper.getInstance(context)
                .getReadableDatabase();
        // No ordering is requested, so rows come back in whatever order SQLite returns.
        Cursor cursor = sqLiteDatabase.query("promotional_products",
                null, null, null, null, null, null);
        List<BriefProductInfo> productBeanList = new ArrayList<BriefProductInfo>();
        try{
            while(cursor.moveToNext()){
                BriefProductInfo productBean = new BriefProductInfo();
                // Read by position, assuming the column order product_id, code, name, pack; the
                // single-item reader below relies on the same order.
                productBean.setProductId(cursor.getLong(0));
                productBean.setCode(cursor.getString(1));
                productBean.setName(cursor.getString(2));
                productBean.setPack(cursor.getString(3));

                productBeanList.add(productBean);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            sqLiteDatabase.close();
            if(cursor != null)cursor.close();
        }
        return productBeanList;
    }
    /**
     * Returns the last row matching the id, or null when none matches.
     */
    public BriefProductInfo getProductsList(String productId) {
        SQLiteDatabase sqLiteDatabase=BizMotionSQLiteOpenHelper.getInstance(context)
                .getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("promotional_products",
                null, "product_id=?", new String[]{productId}, null, null, null);
        BriefProductInfo productBean=null;
        try{
            while(cursor.moveToNext()){
                productBean = new BriefProductInfo();
                productBean.setProductId(cursor.getLong(0));
                productBean.setCode(cursor.getString(1));
                productBean.setName(cursor.getString(2));
                productBean.setPack(cursor.getString(3));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            sqLiteDatabase.close();
            if(cursor != null)cursor.close();
        }
        return productBean;
    }
}
