/*
 * Pairs a ProductBean with an ordered amount, as one line of an OrderDetailsInfo.
 */
package com.zentadex.data;

import com.zentadex.response.beans.ProductBean;

import java.io.Serializable;

/**
 * One product of an order with its ordered amount.
 */
public class ProductInfo implements Serializable {

	/**
	 * Fixed at construction, since there is no setter; only the amount can change later.
	 */
	private ProductBean product;
	private int amount;

	/**
	 * The amount is stored as given, and no range check is made.
	 */
	public ProductInfo(ProductBean product, int amount) {
		this.product = product;
		this.amount = amount;
	}

	public ProductBean getProduct() {
		return product;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
