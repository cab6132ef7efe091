/*
 * Wraps a single institute code string, sent and read under the InstituteCode JSON key; the setter
 * accepts null or an empty string without complaint.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetInstituteDetailsRequest extends BaseRequest {
	private String mInstituteCode;

	@JsonGetter("InstituteCode")
	@JsonWriteNullProperties
	public String getInstituteCode() {
		return mInstituteCode;
	}

	@JsonSetter("InstituteCode")
	public void setInstituteCode(String instituteCode) {
		this.mInstituteCode = instituteCode;
	}

}
