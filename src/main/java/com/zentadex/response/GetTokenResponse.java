/*
 * Returns a token identifier under the JSON key TokenId, ignoring any other input fields; the
 * value stays null until set or read.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTokenResponse extends BaseResponse  {
	private String mTokenId;

	@JsonGetter("TokenId")
	@JsonWriteNullProperties(value = true)
	public String getTokenId() {
		return mTokenId;
	}

	@JsonSetter("TokenId")
	public void setTokenId(String mTokenId) {
		this.mTokenId = mTokenId;
	}

	
}
