/*
 * Fixed user-facing strings for connection failures, alert titles and alert messages; the fields
 * are static but not final, so an assignment anywhere changes the text for every later reader.
 */
package com.zentadex.utils;

public class Messages {
	
	public static String SERVER_DOWN_MSG = "BizMotion is temporarily unavailable. Please try again soon.";
	
	public static String CONNECTION_FAILED_MSG = "Could not Connect, please check your wireless or phone connection";
	
	/**
	 * Holds the same text as SERVER_DOWN_MSG but as a separate field.
	 */
	public static String OTHER_CONNECTION_MSG = "BizMotion is temporarily unavailable. Please try again soon.";
	
	public static String ALERT_TITLE_WARNING = "Warning!";	
	public static String ALERT_TITLE_ERROR = "Error!";	
	public static String ALERT_TITLE_CONFIRMATION = "Confirmation";	
	public static String ALERT_TITLE_SUCCESS = "Success";
	
	public static String ALERT_MSG_NO_ITEM = "You did not add any item yet. Please add item.";
	public static String ALERT_MSG_SURVEY_NOT_SAVED = "Survey could not be saved.";
}
