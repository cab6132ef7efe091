/*
 * Carries one image URL under the JSON key ImageURL, ignoring unknown input fields.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateDoctorLocationResponse extends BaseResponse{
	
	/**
	 * The field is capitalised like the key, and the setter's parameter differs only in case, so
	 * the assignment needs no this.
	 */
	private String ImageURL;
	
	@JsonGetter("ImageURL")
	@JsonWriteNullProperties(value=true)
	public String getImageURL() {
		return ImageURL;
	}
	@JsonSetter("ImageURL")
	public void setImageURL(String imageURL) {
		ImageURL = imageURL;
	}
	
}
