/*
 * Wraps a single InstituteBean under the JSON key InstituteDetails through the annotated getter
 * and setter. The field stays null until set and is then written as a JSON null.
 */
package com.zentadex.response;

import com.zentadex.response.beans.InstituteBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * The Class GetInstituteDetailsResponse.
 */
public class GetInstituteDetailsResponse extends BaseResponse {
	private InstituteBean mInstituteDetails;

	/**
	 * @return the InstituteDetails
	 */
	@JsonGetter("InstituteDetails")
	@JsonWriteNullProperties
	public InstituteBean getInstituteDetails() {
		return mInstituteDetails;
	}

	/**
	 * @param instituteDetails
	 *            the InstituteDetails to set
	 */
	@JsonSetter("InstituteDetails")
	public void setInstituteDetails(InstituteBean instituteDetails) {
		// Stores the reference as given, so later changes to that bean show in this response.
		this.mInstituteDetails = instituteDetails;
	}
	
	
	
}
