/*
 * Mirrors chemist records between ChemistBean lists and the chemists table. Each method fetches
 * its own handle from BizMotionSQLiteOpenHelper and closes it before returning. insertChemists
 * loads a full list, and partialSync applies per-item inserts or upserts; both run inside one
 * transaction, so a failure partway rolls the whole batch back. updateChemist changes a single row
 * and never inserts. Writers put columns by name, while getChemistList and getChemist read them by
 * position, so the table's column order must match the order those readers use. Exceptions are
 * printed rather than thrown.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.ChemistBean;

import java.util.ArrayList;
import java.util.List;

public class ChemistsDao {
    /**
     * Used only to obtain the helper singleton.
     */
    private Context context;

    public ChemistsDao(Context context) {
        this.context = context;
    }


    /**
     * Removes every chemist row and closes the handle in finally, even when the delete throws.
     */
    public void deleteAllData() {
        SQLiteDatabase db = null;
        db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            String sqlText = "DELETE FROM chemists";
            db.execSQL(sqlText);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

    }

    public void insertChemists(List<ChemistBean> list) {

        // A null or empty list returns at once without opening the database.
        if (list == null || list.size() == 0) {

        } else {
            SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

            try {
                // The whole list runs in one transaction, so either all inserts commit or, after
                // an exception, none do.
                db.beginTransaction();
                for (ChemistBean item : list) {
                    ContentValues values = new ContentValues();
                    values.put("chemist_id", item.getChemistId());
                    // A null Boolean is stored as 0, the same as false, so after a round trip it
                    // reads back as false.
                    values.put("is_approved", item.getIsApproved() != null && item.getIsApproved() ? 1 : 0);
                    values.put("code", item.getCode());
                    values.put("name", item.getName());
                    values.put("address", item.getAddressText());
                    values.put("mobile_number", item.getMobileNumber());
                    values.put("display_code", item.getDisplayCode());
                    values.put("serial", item.getSerial());
                    values.put("type", item.getType());
                    values.put("logitude", item.getLongitude());
                    values.put("latitude", item.getLatitude());
                    values.put("email_address", item.getEmailAddress());
                    values.put("image_url", item.getImageUrl());
                    values.put("owner_image_url", item.getOwnerImageUrl());
                    values.put("phone_number", item.getPhoneNumber());

                    // When insert cannot add a row it returns -1 without throwing, so that row is
                    // skipped while the rest still commit.
                    db.insert("chemists", null, values);
                }

                // endTransaction runs in the finally block, so the transaction is ended on both the
                // success and the catch path before close.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Reached after both success and an exception. Without setTransactionSuccessful,
                // endTransaction rolls back, so an exception on the third of ten beans undoes the
                // first two inserts.
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                db.close();
            }
            db.close();


        }

    }

    /**
     * Overwrites the row whose chemist_id matches the bean; if none matches, nothing is written,
     * unlike partialSync, which then inserts. A null bean fails inside the try and is only
     * printed.
     */
    public void updateChemist(ChemistBean item) {
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {

            ContentValues values = new ContentValues();
            // chemist_id is written with the same value the where clause matches, so the key
            // itself never changes.
            values.put("chemist_id", item.getChemistId());
            values.put("is_approved", item.getIsApproved() != null && item.getIsApproved() ? 1 : 0);
            values.put("code", item.getCode());
            values.put("name", item.getName());
            values.put("address", item.getAddressText());
            values.put("mobile_number", item.getMobileNumber());
            values.put("display_code", item.getDisplayCode());
            values.put("serial", item.getSerial());
            values.put("type", item.getType());
            values.put("logitude", item.getLongitude());
            values.put("latitude", item.getLatitude());
            values.put("email_address", item.getEmailAddress());
            values.put("image_url", item.getImageUrl());
            values.put("owner_image_url", item.getOwnerImageUrl());
            values.put("phone_number", item.getPhoneNumber());

            db.update("chemists", values, "chemist_id=?", new String[]{"" + item.getChemistId()});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        db.close();
    }

    /**
     * Applies a batch of changed chemists in one transaction. Beans with a sync type other than 1
     * or 2 are left out, so this method never deletes.
     */
    public void partialSync(List<ChemistBean> list) {

        if (list == null || list.size() == 0) {

        } else {
            SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

            try {
                db.beginTransaction();
                for (ChemistBean item : list) {
                    ContentValues values = new ContentValues();
                    values.put("chemist_id", item.getChemistId());
                    values.put("is_approved", item.getIsApproved() != null && item.getIsApproved() ? 1 : 0);
                    values.put("code", item.getCode());
                    values.put("name", item.getName());
                    values.put("address", item.getAddressText());
                    values.put("mobile_number", item.getMobileNumber());
                    values.put("display_code", item.getDisplayCode());
                    values.put("serial", item.getSerial());
                    values.put("type", item.getType());
                    values.put("logitude", item.getLongitude());
                    values.put("latitude", item.getLatitude());
                    values.put("email_address", item.getEmailAddress());
                    values.put("image_url", item.getImageUrl());
                    values.put("owner_image_url", item.getOwnerImageUrl());
                    values.put("phone_number", item.getPhoneNumber());

                    // sync type: 1 = insert, 2 = update (insert when no row matched)
                    if (item.getSyncType() == 1) {
                        db.insert("chemists", null, values);
                    } else if (item.getSyncType() == 2) {
                        // For chemist 15 with no stored row, update returns 0 and the same values
                        // are then inserted, so type 2 also covers chemists the table does not yet
                        // hold.
                        int update = db.update("chemists", values, "chemist_id=?", new String[]{"" + item.getChemistId()});
                        if (update == 0) {
                            db.insert("chemists", null, values);
                        }
                    }

                }

                // Only reached when every bean was applied; an exception skips it, and the finally
                // block then rolls back the whole batch.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                db.close();
            }
            db.close();


        }

    }


    /**
     * Returns every stored chemist, or an empty list; if reading throws, the beans built before
     * the failure are kept.
     */
    public List<ChemistBean> getChemistList() {
        List<ChemistBean> list = new ArrayList<ChemistBean>();
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query("chemists", null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ChemistBean item;
                // Positions are counted up from 0 in the same order the writers list the columns,
                // so a column added or moved in the table shifts every later field.
                int i = 0;

                item = new ChemistBean();
                item.setChemistId(cursor.getLong(i++));
                // Only a stored 1 reads back as approved; any other value gives false.
                item.setIsApproved(cursor.getInt(i++) == 1);
                item.setCode(cursor.getString(i++));
                item.setName(cursor.getString(i++));
                item.setAddressText(cursor.getString(i++));
                item.setMobileNumber(cursor.getString(i++));
                item.setDisplayCode(cursor.getString(i++));
                // serial is read as an int from position 7, between display_code and type.
                item.setSerial(cursor.getInt(i++));

                item.setType(cursor.getString(i++));
                item.setLongitude(cursor.getDouble(i++));
                item.setLatitude(cursor.getDouble(i++));
                item.setEmailAddress(cursor.getString(i++));
                item.setImageUrl(cursor.getString(i++));
                item.setOwnerImageUrl(cursor.getString(i++));
                item.setPhoneNumber(cursor.getString(i++));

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
     * Returns the chemist with the given id, or null when there is none. If several rows share the
     * id, each one overwrites item and the last is returned.
     */
    public ChemistBean getChemist(long chemistId) {
        ChemistBean item = null;
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        // The id is passed as a string argument, so 15 becomes "15".
        Cursor cursor = db.query("chemists", null, "chemist_id=?", new String[]{"" + chemistId}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                int i = 0;

                item = new ChemistBean();
                item.setChemistId(cursor.getLong(i++));
                item.setIsApproved(cursor.getInt(i++) == 1);
                item.setCode(cursor.getString(i++));
                item.setName(cursor.getString(i++));
                item.setAddressText(cursor.getString(i++));
                item.setMobileNumber(cursor.getString(i++));
                item.setDisplayCode(cursor.getString(i++));
                item.setSerial(cursor.getInt(i++));

                item.setType(cursor.getString(i++));
                item.setLongitude(cursor.getDouble(i++));
                item.setLatitude(cursor.getDouble(i++));
                item.setEmailAddress(cursor.getString(i++));
                item.setImageUrl(cursor.getString(i++));
                item.setOwnerImageUrl(cursor.getString(i++));
                item.setPhoneNumber(cursor.getString(i++));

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
