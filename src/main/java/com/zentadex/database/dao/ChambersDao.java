/*
 * Stores a doctor's chambers in the chambers table and reads them back, using the shared
 * BizMotionSQLiteOpenHelper. deleteAllData and the list-only insertChambers open their own
 * writable handle and close it when done. The overloads that take a SQLiteDatabase work on the
 * caller's handle, leave it open and start no transaction, so the caller decides how several calls
 * are grouped. Every row is tied to a doctor_id passed in beside the beans, and updateChambers
 * turns each bean's sync type into an insert, update or delete. Errors are printed and swallowed,
 * so callers get no signal that a write failed.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.ChamberBean;

import java.util.ArrayList;
import java.util.List;

public class ChambersDao {
    /**
     * Used only to reach the helper singleton when a method opens its own handle.
     */
    private Context context;

    public ChambersDao(Context context) {
        this.context = context;
    }


    /**
     * Empties the whole chambers table, for every doctor, and closes the handle in finally whether
     * or not the delete succeeded.
     */
    public void deleteAllData() {
        SQLiteDatabase db = null;
        db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            String sqlText = "DELETE FROM chambers";
            db.execSQL(sqlText);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

    }
    /**
     * Inserts one row per bean without a transaction, so a failure partway leaves the rows already
     * written in place; a null list fails inside the try and is only printed.
     */
    public void insertChambers(List<ChamberBean> chambers, long doctorId ){
        SQLiteDatabase db = null;
        db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {

            for (ChamberBean item: chambers) {
                ContentValues values = new ContentValues();

                // The doctor id comes from the parameter, not the bean, so all rows written by one
                // call share it.
                values.put("doctor_id", doctorId);
                values.put("chamber_id", item.getChamberId());
                values.put("name", item.getName());
                values.put("address", item.getAddress());
                values.put("logitude", item.getLongitude());
                values.put("latitude", item.getLatitude());
                values.put("mobile", item.getMobile());
                values.put("phone", item.getPhone());

                // The row id that insert returns is ignored, and insert reports a row it could not
                // add by returning -1 rather than throwing, so such a row is skipped without
                // notice.
                db.insert("chambers", null, values);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            db.close();
        }
        db.close();
    }

    public void insertChambers(SQLiteDatabase db,List<ChamberBean> chambers, long doctorId ){
        // A null or empty list does nothing; the caller's handle is never closed here.
        if(chambers==null || chambers.size()==0){

        }else {
            try{
                for (ChamberBean item: chambers) {
                    ContentValues values = new ContentValues();

                    values.put("doctor_id", doctorId);
                    values.put("chamber_id", item.getChamberId());
                    values.put("name", item.getName());
                    values.put("address", item.getAddress());
                    values.put("logitude", item.getLongitude());
                    values.put("latitude", item.getLatitude());
                    values.put("mobile", item.getMobile());
                    values.put("phone", item.getPhone());

                    db.insert("chambers", null, values);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Applies each bean to the caller's handle according to its sync type; a bean whose type is
     * not 1, 2 or 3 is skipped.
     */
    public void updateChambers(SQLiteDatabase db,List<ChamberBean> chambers, long doctorId ){
        if(chambers==null || chambers.size()==0){

        }else {
            try{
                for (ChamberBean item: chambers) {
                    ContentValues values = new ContentValues();

                    values.put("doctor_id", doctorId);
                    values.put("chamber_id", item.getChamberId());
                    values.put("name", item.getName());
                    values.put("address", item.getAddress());
                    values.put("logitude", item.getLongitude());
                    values.put("latitude", item.getLatitude());
                    values.put("mobile", item.getMobile());
                    values.put("phone", item.getPhone());

                    // sync type: 1 = insert, 2 = update, 3 = delete
                    if (item.getSyncType() == 1){
                        db.insert("chambers", null, values);
                    }else if (item.getSyncType() == 2){
                        // doctor_id is dropped so an update keeps the row's stored doctor;
                        // matching is by chamber_id alone, so every row with that chamber id is
                        // changed.
                        values.remove("doctor_id");
                        db.update("chambers", values,"chamber_id=?", new String[]{ item.getChamberId()+"" });
                    }else if (item.getSyncType() == 3){
                        // Deletes by chamber_id only, whichever doctor the row belongs to.
                        db.delete("chambers", "chamber_id=?", new String[]{ item.getChamberId()+"" });
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the chambers stored for one doctor, or an empty list; if an exception occurs, the
     * beans built before it stay in the list. The caller's handle stays open and only the cursor
     * is closed.
     */
    public List<ChamberBean> getChambersList(SQLiteDatabase db, long doctroId) {
        List<ChamberBean> list=new ArrayList<>();
        Cursor cursor=db.query("chambers", null,"doctor_id=?", new String[]{doctroId+""},null,null,null);
        try {
            while (cursor.moveToNext()) {
                ChamberBean item;
                item = new ChamberBean();
                // Columns are read by position starting at 1, so position 0 is never read, and the
                // mapping relies on the table placing chamber_id at position 1 through phone at
                // position 7.
                item.setChamberId(cursor.getLong(1));
                item.setName(cursor.getString(2));
                item.setAddress(cursor.getString(3));
                item.setLongitude(cursor.getDouble(4));
                item.setLatitude(cursor.getDouble(5));
                item.setMobile(cursor.getString(6));
                item.setPhone(cursor.getString(7));


                list.add(item);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }
        return list;
    }


}
