/*
 * Extends the status fields with one string under the JSON key CompressedResponse. The string is
 * stored and returned as given, and this class does no compression or decoding itself.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CompressedJsonResponse extends BaseResponse {
	
	private String mCompressedResponse;

	@JsonGetter("CompressedResponse")
	@JsonWriteNullProperties
	public String getCompressedResponse() {
		return mCompressedResponse;
	}

	@JsonSetter("CompressedResponse")
	public void setCompressedResponse(String mCompressedResponse) {
		this.mCompressedResponse = mCompressedResponse;
	}

}
