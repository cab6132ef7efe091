/*
 * Stores orders in the orders table, one row per order, with its products flattened into two
 * parallel comma-separated strings. insertOrder and updateOrder build those strings from the
 * order's product list. getOrdersList and getOrder split them back and look each product id up
 * through ProductsDao. Updates and deletes address a row by its local id column, while getOrder
 * searches by chemist_id. Every method opens and closes its own database handle and prints
 * exceptions instead of throwing them.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.data.OrderDetailsInfo;
import com.zentadex.data.ProductInfo;
import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class OrdersDao {
	private Context context;

	public OrdersDao(Context context) {
		this.context = context;
	}

	public void deleteAllData() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			db.execSQL("DELETE FROM orders");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Deletes by the local id column, not by order_id; a missing id deletes nothing.
	 */
	public void deleteOrder(long id) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			db.execSQL("DELETE FROM orders where id=" + id);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Adds a new row whose order_id is always -1. A null product list makes the loop throw; that
	 * exception is printed and no row is inserted.
	 */
	public void insertOrder(OrderDetailsInfo orderDetailsInfo) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			// products and amounts are stored as parallel comma-separated lists
			List<ProductInfo> productList = orderDetailsInfo.getProductList();
			String products = "";
			String amounts = "";
			// Entry i of products pairs with entry i of amounts: product ids 12 and 30 with
			// amounts 2 and 5 give "12,30" and "2,5". An empty list leaves both strings empty.
			for (ProductInfo productInfo : productList) {

				if (products.length() == 0) {
					products += productInfo.getProduct().getProductId();
					amounts += productInfo.getAmount();

				} else {
					products += "," + productInfo.getProduct().getProductId();
					amounts += "," + productInfo.getAmount();
				}
			}

			ContentValues cv = new ContentValues();
			cv.put("order_id", -1);
			cv.put("chemist_id", orderDetailsInfo.getChemistId());
			cv.put("products", products);
			cv.put("amounts", amounts);
			cv.put("chemist_name", orderDetailsInfo.getChemistName());
			cv.put("total_price", orderDetailsInfo.getTotalPrice());
			cv.put("created_date", orderDetailsInfo.getCreatedDate());
			cv.put("modified_date", orderDetailsInfo.getModifiedDate());
			cv.put("latitude", orderDetailsInfo.getLatitude());
			cv.put("longitude", orderDetailsInfo.getLongitude());
			cv.put("payment_type", orderDetailsInfo.getPaymentType());
			cv.put("chemist_address", orderDetailsInfo.getChemistAddress());
			cv.put("chemist_code", orderDetailsInfo.getChemistCode());
			cv.put("chemist_type", orderDetailsInfo.getChemistType());

			db.insert("orders", null, cv);

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			db.close();
		}
	}

	/**
	 * Rewrites the row whose id equals getId(). order_id, latitude and longitude are not in the
	 * values, so their stored values are kept. An id with no row changes nothing.
	 */
	public void updateOrder(OrderDetailsInfo orderDetailsInfo) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			List<ProductInfo> productList = orderDetailsInfo.getProductList();
			String products = "";
			String amounts = "";
			for (ProductInfo productInfo : productList) {

				if (products.length() == 0) {
					products += productInfo.getProduct().getProductId();
					amounts += productInfo.getAmount();

				} else {
					products += "," + productInfo.getProduct().getProductId();
					amounts += "," + productInfo.getAmount();
				}
			}

			ContentValues cv = new ContentValues();
			cv.put("chemist_id", orderDetailsInfo.getChemistId());
			cv.put("products", products);
			cv.put("amounts", amounts);
			cv.put("chemist_name", orderDetailsInfo.getChemistName());
			cv.put("total_price", orderDetailsInfo.getTotalPrice());
			cv.put("created_date", orderDetailsInfo.getCreatedDate());
			cv.put("modified_date", orderDetailsInfo.getModifiedDate());
			cv.put("payment_type", orderDetailsInfo.getPaymentType());
			cv.put("chemist_address", orderDetailsInfo.getChemistAddress());
			cv.put("chemist_code", orderDetailsInfo.getChemistCode());
			cv.put("chemist_type", orderDetailsInfo.getChemistType());
			db.update("orders", cv, "id=?",
					new String[] { "" + orderDetailsInfo.getId() });

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			db.close();
		}
	}

	/**
	 * Builds one order per row, reading columns 0 to 13 by position and chemist_type by name. An
	 * exception, such as a non-numeric amount, stops the loop and returns the orders already
	 * added.
	 */
	public List<OrderDetailsInfo> getOrdersList() {
		List<OrderDetailsInfo> list = new ArrayList<OrderDetailsInfo>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("orders", null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				OrderDetailsInfo od = new OrderDetailsInfo();
				od.setId(cursor.getLong(0));
				od.setOrderId(cursor.getLong(1));
				od.setChemistId(cursor.getLong(2));
				String p = cursor.getString(3);
				String a = cursor.getString(4);
				// An empty products string, as stored for an order with no products, leaves the
				// product list unset rather than splitting it.
				if (p != null && p.length() != 0) {

					// Splitting "12,30" and "2,5" yields matching arrays. amounts needs at least
					// as many entries as products, since it is indexed by the same i.
					String[] products = p.split("\\,");
					String[] amounts = a.split("\\,");
					ProductsDao productsDao = new ProductsDao(context);
					List<ProductInfo> productList = new ArrayList<ProductInfo>();

					for (int i = 0; i < products.length; i++) {

						// Each product id is resolved with a separate ProductsDao query, so an
						// order with n products costs n extra lookups.
						ProductBean productsList = productsDao
								.getProductsList(products[i]);
						ProductInfo p1 = new ProductInfo(productsList,
								Integer.parseInt(amounts[i]));
						productList.add(p1);
					}
					od.setProductList(productList);
				}
				od.setChemistName(cursor.getString(5));
				od.setTotalPrice(cursor.getDouble(6));
				od.setCreatedDate(cursor.getString(7));
				od.setModifiedDate(cursor.getString(8));
				od.setLatitude(cursor.getDouble(9));
				od.setLongitude(cursor.getDouble(10));
				od.setPaymentType(cursor.getString(11));
				od.setChemistAddress(cursor.getString(12));
				od.setChemistCode(cursor.getString(13));
				String chemistType = cursor.getString(cursor
						.getColumnIndex("chemist_type"));
				 od.setChemistType(chemistType);

				list.add(od);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	/**
	 * Searches by chemist_id and reads only the first matching row. Returns null when that chemist
	 * has no stored order.
	 */
	public OrderDetailsInfo getOrder(long chemistId) {

		OrderDetailsInfo od = null;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("orders", null, "chemist_id=?",
				new String[] { chemistId + "" }, null, null, null);
		try {
			if (cursor.moveToNext()) {
				od = new OrderDetailsInfo();
				od.setId(cursor.getLong(0));
				od.setOrderId(cursor.getLong(1));
				od.setChemistId(cursor.getLong(2));
				String p = cursor.getString(3);
				String a = cursor.getString(4);
				if (p != null && p.length() != 0) {

					String[] products = p.split("\\,");
					String[] amounts = a.split("\\,");
					ProductsDao productsDao = new ProductsDao(context);
					List<ProductInfo> productList = new ArrayList<ProductInfo>();
					for (int i = 0; i < products.length; i++) {

						ProductBean productsList = productsDao
								.getProductsList(products[i]);
						ProductInfo p1 = new ProductInfo(productsList,
								Integer.parseInt(amounts[i]));
						productList.add(p1);
					}
					od.setProductList(productList);
				}
				od.setChemistName(cursor.getString(5));
				od.setTotalPrice(cursor.getDouble(6));
				od.setCreatedDate(cursor.getString(7));
				od.setModifiedDate(cursor.getString(8));
				od.setLatitude(cursor.getDouble(9));
				od.setLongitude(cursor.getDouble(10));
				od.setPaymentType(cursor.getString(11));
				od.setChemistAddress(cursor.getString(12));
				od.setChemistCode(cursor.getString(13));
				String chemistType = cursor.getString(cursor
						.getColumnIndex("chemist_type"));
				 od.setChemistType(chemistType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null)
				cursor.close();
		}
		return od;
	}
}
