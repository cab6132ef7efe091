/*
 * Holds the status code and status message that each response type here inherits, mapped to the
 * JSON keys StatusCode and StatusMsg. Subclasses add their own keyed fields beside these two.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class BaseResponse {
	
	/**
	 * This is a primitive int, so an unset code reads and serializes as 0 rather than null.
	 */
	private int mStatusCode;
	private String mStatusMsg;
	
	@JsonGetter("StatusCode")
	@JsonWriteNullProperties
	public int getStatusCode() {
		return mStatusCode;
	}
	
	@JsonSetter("StatusCode")
	public void setStatusCode(int mStatusCode) {
		this.mStatusCode = mStatusCode;
	}
	
	@JsonGetter("StatusMsg")
	@JsonWriteNullProperties
	public String getStatusMsg() {
		return mStatusMsg;
	}
	
	@JsonSetter("StatusMsg")
	public void setStatusMsg(String mStatusMsg) {
		this.mStatusMsg = mStatusMsg;
	}
}
