/*
 * Public mutable product fields that start with fixed default values.
 */
package com.zentadex.data;

public class ProductDetails {

	public int itemId = 1;
	public String itemName = "name";
	public String itemDescription = "des";
	
	public String photoPath = "path";
	
	public int rating = 0;
}
