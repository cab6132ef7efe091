/*
 * Carries one Long id under the JSON key DoctorVisitPlanId beside the inherited status fields.
 * Unknown properties are ignored on read.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateDoctorVisitPlanResponse extends BaseResponse {
	
	/**
	 * This is a boxed Long, so it may be null when unset, and the getter still writes the null.
	 */
	private Long mDoctorVisitPlanId;

	@JsonGetter("DoctorVisitPlanId")
	@JsonWriteNullProperties
	public Long getDoctorVisitPlanId() {
		return mDoctorVisitPlanId;
	}

	@JsonSetter("DoctorVisitPlanId")
	public void setDoctorVisitPlanId(Long mDoctorVisitPlanId) {
		this.mDoctorVisitPlanId = mDoctorVisitPlanId;
	}

}
