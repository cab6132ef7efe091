/*
 * Public mutable shop fields. The keeper name, pictures, shop name, address and iRating start with
 * set defaults, and the rest start with Java's zero values.
 */
package com.zentadex.data;

public class ShopDetails {

	public int shopId;
	public int shopRating;
	public String location;
	public String phone;
	public String email;
	public double dShopLongitude;
	public double dShopLatitude;

	public String strShopKeeperName = "Sample Shopkeeper";
	public String strShopOwnerPicURL = "";
	public String strShopPicURL = "";
	public String strShopName = "";
	public String strAddress = "Sample Area";
	public int iRating = 0;

	public int iOwnerAge;
	public int iOrderCount;
}
