/*
 * Keeps a local table of key/value pairs named accompany and reads them back as KeyValuePair
 * objects. Every method gets the shared BizMotionSQLiteOpenHelper instance, opens a database, does
 * one operation and closes it before returning. Writes append rows inside one transaction. Reads
 * return every row or the row for one key. Errors are printed and swallowed, so callers get an
 * empty list, null or an unchanged table rather than an exception.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class AccompanyDao {
    private Context context;

    public AccompanyDao(Context context) {
        this.context = context;
    }

    /**
     * Removes every row of the table. Inserts only append, so a later insertDepot call starts from
     * an empty table.
     */
    public void deleteAllData() {
        BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM accompany");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Appends one row per pair, with the key in accompany_key and the value in accompany_value. A
     * null or empty list returns before any database is opened.
     */
    public void insertDepot(List<KeyValuePair<String, String>> accompanyList) {
        if (accompanyList == null || accompanyList.size() == 0) {
            return;
        }

        BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            // Grouping the inserts makes them commit together. If an exception escapes the loop,
            // setTransactionSuccessful is skipped and endTransaction rolls every insert back.
            // SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing, so
            // that row is skipped without undoing the others.
            db.beginTransaction();

            for (KeyValuePair<String, String> valuePair : accompanyList) {
                ContentValues cv = new ContentValues();
                cv.put("accompany_key", valuePair.getKey());
                cv.put("accompany_value", valuePair.getValue());
                db.insert("accompany", null, cv);
            }

            // endTransaction runs in the finally block, so the transaction is ended on both the
            // success and the catch path before close.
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

    /**
     * Behaves the same as insertDepot. Nothing here replaces a row that has the same key, because
     * each pair becomes a new insert.
     */
    public void partialSync(List<KeyValuePair<String, String>> list) {
        if (list != null && list.size() != 0) {
            BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper.getInstance(this.context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            try {
                db.beginTransaction();

                for (KeyValuePair<String, String> valuePair : list) {
                    ContentValues cv = new ContentValues();
                    cv.put("accompany_key", valuePair.getKey());
                    cv.put("accompany_value", valuePair.getValue());
                    db.insert("accompany", null, cv);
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
    }

    /**
     * Returns every row as a pair, or an empty list when the table is empty or the read fails.
     * Values are read by position 0 and 1, so this relies on accompany_key and accompany_value
     * being the first two columns.
     */
    public List<KeyValuePair<String, String>> getAccompanyList() {
        List<KeyValuePair<String, String>> resultList = new ArrayList<>();

        BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("accompany", null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                KeyValuePair<String, String> valuePair = new KeyValuePair<>();

                valuePair.setKey(cursor.getString(0));
                valuePair.setValue(cursor.getString(1));

                resultList.add(valuePair);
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

    /**
     * Returns the row whose accompany_key equals key, or null when none matches or the read fails.
     * The loop overwrites valuePair on each match, so with duplicate keys the last row the cursor
     * yields wins.
     */
    public KeyValuePair<String, String> getAccompany(String key) {
        BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("accompany",
                null,
                "accompany_key=?",
                new String[]{key},
                null,
                null,
                null);
        KeyValuePair<String, String> valuePair = null;
        try {
            while (cursor.moveToNext()) {
                valuePair = new KeyValuePair<>();

                valuePair.setKey(cursor.getString(0));
                valuePair.setValue(cursor.getString(1));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
            if (cursor != null) {
                cursor.close();
            }
        }

        return valuePair;
    }
}
