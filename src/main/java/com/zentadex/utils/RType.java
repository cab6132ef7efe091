/*
 * Response format names with case-insensitive checks; a null argument makes every check return
 * false.
 */
package com.zentadex.utils;

public class RType {
	public static final String XML = "XML";
	public static final String JSON = "JSON";
	public static final String COMPRESSED_JSON = "COMPRESSED_JSON";
	public static final String HTML = "HTML";

	/**
	 * Accepts only XML and JSON, so "json" is valid, but COMPRESSED_JSON and HTML are not, even
	 * though they have their own checks.
	 */
	public static boolean isValid(String type) { 
		boolean option = false;
		option |= RType.XML.equalsIgnoreCase(type);
		option |= RType.JSON.equalsIgnoreCase(type);
		
		return option;
	}
	
	public static boolean isXML(String type) {
		return RType.XML.equalsIgnoreCase(type);
	}
	
	public static boolean isJSON(String type) {
		return RType.JSON.equalsIgnoreCase(type);
	}
	
	public static boolean isCompressedJSON(String type) {
		return RType.COMPRESSED_JSON.equalsIgnoreCase(type);
	}
	
	public static boolean isHTML(String type) {
		return RType.HTML.equalsIgnoreCase(type);
	}
}
