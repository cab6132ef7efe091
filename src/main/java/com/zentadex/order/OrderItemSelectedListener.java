/*
 * Callback carrying a chosen quantity and whether it is for a bonus product.
 */
package com.zentadex.order;

public interface OrderItemSelectedListener {
	public void orderItemSelected(int quentity, boolean isForBonusProduct);
}
