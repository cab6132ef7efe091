/*
 * Keeps the local products table in step with product lists from the server and reads it back as
 * ProductBean objects. A full load is deleteAllData followed by insertProducts. partialSync
 * applies per-row changes chosen by sync type, and updateStockData writes only the stock column.
 * Each method takes the database from the shared BizMotionSQLiteOpenHelper instance and closes it
 * before returning, so no connection is held between calls. Exceptions are printed rather than
 * thrown, so callers get no failure signal, and the readers return whatever they collected before
 * an error.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.response.beans.StockBean;

import java.util.ArrayList;
import java.util.List;

public class ProductsDao {
    /**
     * Used only to reach the shared open helper on each call.
     */
    private Context context;

    public ProductsDao(Context context) {
        this.context = context;
    }
    public void deleteAllData(){
        SQLiteDatabase sqLiteDatabase= BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();
        try{
            // Removes every row but keeps the table. No transaction is opened, so this single
            // statement commits on its own.
            String selectQuery = "DELETE FROM products";
            sqLiteDatabase.execSQL(selectQuery);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            sqLiteDatabase.close();
        }
    }
    public void insertProducts(List<ProductBean> productBeanList){
        // A null or empty list returns before the database is opened.
        if (productBeanList == null || productBeanList.size() == 0) return;
        SQLiteDatabase sqLiteDatabase= BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();
        try{
            // All inserts share one transaction. An exception thrown while building a row skips
            // setTransactionSuccessful, so endTransaction in the finally block rolls back every
            // row of the batch, not just the failing one.
            sqLiteDatabase.beginTransaction();
            for (ProductBean productBean : productBeanList) {
                ContentValues values = new ContentValues();
                values.put("product_id",productBean.getProductId());
                // A null is_approved is stored as 0, the same as false.
                values.put("is_approved",((productBean.getIsApproved()!=null && productBean.getIsApproved())?1:0));
                values.put("code",productBean.getCode());
                values.put("name",productBean.getName());
                values.put("MRP",productBean.getMRP());
                values.put("TP",productBean.getTP());
                values.put("is_active", (productBean.getIsActive()?1:0));
                values.put("sales_type",productBean.getSalesType());
                // pack and stock are not written, so a new row gets whatever the table defines for
                // them. SQLiteDatabase.insert reports SQL errors by returning -1 instead of
                // throwing, so a rejected row is skipped while the rest still commit.
                sqLiteDatabase.insert("products", null, values);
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
    public void partialSync(List<ProductBean> productBeanList){
        if (productBeanList == null || productBeanList.size() == 0) return;
        SQLiteDatabase sqLiteDatabase= BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();
        try{
            sqLiteDatabase.beginTransaction();
            for (ProductBean productBean : productBeanList) {
                ContentValues values = new ContentValues();
                values.put("product_id",productBean.getProductId());
                values.put("is_approved",((productBean.getIsApproved()!=null && productBean.getIsApproved())?1:0));
                values.put("code",productBean.getCode());
                values.put("name",productBean.getName());
                values.put("MRP",productBean.getMRP());
                values.put("TP",productBean.getTP());
                values.put("is_active", (productBean.getIsActive()?1:0));
                values.put("sales_type",productBean.getSalesType());
                // Sync type 1 is a plain insert and type 2 is an update that falls back to insert.
                // Any other value leaves the row untouched.
                if (productBean.getSyncType() == 1) {
                    sqLiteDatabase.insert("products", null, values);
                }else if (productBean.getSyncType() == 2) {
                    // update returns the number of matched rows. For example, a type-2 product 7
                    // with no local row gives 0, so it is inserted instead. The update overwrites
                    // only the columns in values, so an existing stock figure is kept.
                    int id = sqLiteDatabase.update("products", values, "product_id=?", new String[]{productBean.getProductId() + ""});
                    if (id == 0)
                        sqLiteDatabase.insert("products", null, values);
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
    /**
     * Writes each quantity into the stock column of its product row. A product id with no local
     * row matches nothing and is skipped without notice. An empty list just opens and commits an
     * empty transaction.
     */
    public void updateStockData(List<StockBean> stockBeanList){
        SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            sqLiteDatabase.beginTransaction();
            for (StockBean stockBean:stockBeanList)
            {
                ContentValues values = new ContentValues();
                values.put("stock", stockBean.getQuantity());

                sqLiteDatabase.update("products", values,"product_id=?",new String[]{stockBean.getProductId()+""});
            }
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            if (sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction();
            }
            sqLiteDatabase.close();
        }
        sqLiteDatabase.close();
    }
    public List<ProductBean> getProductsList() {
        SQLiteDatabase sqLiteDatabase=BizMotionSQLiteOpenHelper.getInstance(context)
                .getReadableDatabase();
        // A null column list selects every column, and the name argument sorts the rows
        // alphabetically by product name.
        Cursor cursor = sqLiteDatabase.query("products",
                null, null, null, null, null, "name");
        List<ProductBean> productBeanList = new ArrayList<ProductBean>();
        try{
            while(cursor.moveToNext()){
                ProductBean productBean = new ProductBean();
                // Columns are read by position, so this mapping assumes the table order
                // product_id, is_approved, code, name, MRP, pack, TP, is_active, stock. Only
                // sales_type is looked up by name. The other two readers below rely on the same
                // order.
                productBean.setProductId(cursor.getLong(0));
                // Only a stored 1 counts as true; 0, any other number or NULL read as false.
                productBean.setIsApproved(cursor.getInt(1)==1?true:false);
                productBean.setCode(cursor.getString(2));
                productBean.setName(cursor.getString(3));
                productBean.setMRP(cursor.getDouble(4));
                productBean.setPack(cursor.getString(5));
                productBean.setTP(cursor.getDouble(6));
                productBean.setIsActive(cursor.getInt(7)==1?true:false);
                productBean.setStock(cursor.getString(8));
                productBean.setSalesType(cursor.getString(cursor.getColumnIndex("sales_type")));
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
     * Overload of the list reader that returns a single product for the given id. If several rows
     * share the id, the loop keeps the last one. With no match it returns null.
     */
    public ProductBean getProductsList(String productId) {
        SQLiteDatabase sqLiteDatabase=BizMotionSQLiteOpenHelper.getInstance(context)
                .getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("products",
                null, "product_id=?", new String[]{productId}, null, null, null);
        ProductBean productBean=null;
        try{
            while(cursor.moveToNext()){
                productBean = new ProductBean();
                productBean.setProductId(cursor.getLong(0));
                productBean.setIsApproved(cursor.getInt(1)==1?true:false);
                productBean.setCode(cursor.getString(2));
                productBean.setName(cursor.getString(3));
                productBean.setMRP(cursor.getDouble(4));
                productBean.setPack(cursor.getString(5));
                productBean.setTP(cursor.getDouble(6));
                productBean.setIsActive(cursor.getInt(7)==1?true:false);
                productBean.setStock(cursor.getString(8));
                productBean.setSalesType(cursor.getString(cursor.getColumnIndex("sales_type")));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            sqLiteDatabase.close();
            if(cursor != null)cursor.close();
        }
        return productBean;
    }
    /**
     * Returns products whose sales_type contains chemistType anywhere, in no set order. For
     * example, "A" matches "A", "AB" and "B,A". Any % or _ inside the argument acts as a LIKE
     * wildcard, and SQLite's LIKE ignores case for ASCII letters.
     */
    public List<ProductBean> getProductsListByChemistType(String chemistType) {
        SQLiteDatabase sqLiteDatabase=BizMotionSQLiteOpenHelper.getInstance(context)
                .getReadableDatabase();
        String selection = "sales_type LIKE ?";
        Cursor cursor = sqLiteDatabase.query("products",
                null,selection,new String[]{"%"+chemistType+"%"},null,null,null);
        List<ProductBean> productBeanList = new ArrayList<ProductBean>();
        try{
            while(cursor.moveToNext()){
                ProductBean productBean = new ProductBean();
                productBean.setProductId(cursor.getLong(0));
                productBean.setIsApproved(cursor.getInt(1)==1?true:false);
                productBean.setCode(cursor.getString(2));
                productBean.setName(cursor.getString(3));
                productBean.setMRP(cursor.getDouble(4));
                productBean.setPack(cursor.getString(5));
                productBean.setTP(cursor.getDouble(6));
                productBean.setIsActive(cursor.getInt(7)==1?true:false);
                productBean.setStock(cursor.getString(8));
                productBean.setSalesType(cursor.getString(cursor.getColumnIndex("sales_type")));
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
}
