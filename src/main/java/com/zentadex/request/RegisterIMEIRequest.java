/*
 * Carries only an IMEI number as a string under the JSON name IMEINumber, with the getter marked
 * to write it even when null.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class RegisterIMEIRequest extends BaseRequest{

	private String mIMEINumber;

	@JsonGetter(value="IMEINumber")
	@JsonWriteNullProperties
	public String getIMEINumber() {
		return mIMEINumber;
	}
	@JsonSetter(value="IMEINumber")
	public void setIMEINumber(String mIMEINumber) {
		this.mIMEINumber = mIMEINumber;
	}
}
