/*
 * Carries the details of one doctor as a DoctorSmallBean under the JSON key DoctorDetails, mapped
 * by Jackson 1.x through the annotated getter and setter.
 */
package com.zentadex.response;

import com.zentadex.response.beans.DoctorSmallBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * The Class GetDoctorDetailsResponse.
 */
public class GetDoctorDetailsResponse extends BaseResponse {
	
	/**
	 * Stays null until set, and the getter then still writes the DoctorDetails key with a JSON
	 * null.
	 */
	private DoctorSmallBean mDoctorDetails;

	/**
	 * @return the DoctorDetails
	 */
	@JsonGetter("DoctorDetails")
	@JsonWriteNullProperties
	public DoctorSmallBean getDoctorDetails() {
		return mDoctorDetails;
	}

	/**
	 * @param doctorDetails
	 *            the DoctorDetails to set
	 */
	@JsonSetter("DoctorDetails")
	public void setDoctorDetails(DoctorSmallBean doctorDetails) {
		this.mDoctorDetails = doctorDetails;
	}
	
	
	
	
}
