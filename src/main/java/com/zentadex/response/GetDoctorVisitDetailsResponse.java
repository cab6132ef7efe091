/*
 * Wraps one DoctorVisitDetailsBean under the JSON key DoctorVisitDetails, mapped by Jackson
 * through the annotated accessors; unknown keys in incoming JSON are skipped on read.
 */
package com.zentadex.response;

import com.zentadex.response.beans.DoctorVisitDetailsBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * The Class GetDoctorVisitDetailsResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorVisitDetailsResponse extends BaseResponse {
	/**
	 * Null until set by the setter or by Jackson; in that case the getter still emits the key with
	 * a null value.
	 */
	private DoctorVisitDetailsBean mDoctorVisitDetails;

	/**
	 * @return the DoctorVisitDetails
	 */
	@JsonGetter("DoctorVisitDetails")
	@JsonWriteNullProperties
	public DoctorVisitDetailsBean getDoctorVisitDetails() {
		return mDoctorVisitDetails;
	}

	/**
	 * @param doctorVisitDetails
	 *            the DoctorVisitDetails to set
	 */
	@JsonSetter("DoctorVisitDetails")
	public void setDoctorVisitDetails(DoctorVisitDetailsBean doctorVisitDetails) {
		this.mDoctorVisitDetails = doctorVisitDetails;
	}
		
}
