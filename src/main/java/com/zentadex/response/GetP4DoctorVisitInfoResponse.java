/*
 * Wraps one P4DoctorVisitBean under the JSON key P4DoctorVisit through an annotated getter and
 * setter, and ignores unknown incoming keys.
 */
package com.zentadex.response;

import com.zentadex.response.beans.P4DoctorVisitBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetP4DoctorVisitInfoResponse extends BaseResponse {

	/**
	 * Null until set; the annotated getter still emits the key with a null value in that case.
	 */
	private P4DoctorVisitBean mP4DoctorVisit;

	@JsonGetter("P4DoctorVisit")
	@JsonWriteNullProperties
	public P4DoctorVisitBean getP4DoctorVisit() {
		return mP4DoctorVisit;
	}

	@JsonSetter("P4DoctorVisit")
	public void setP4DoctorVisit(P4DoctorVisitBean mP4DoctorVisit) {
		this.mP4DoctorVisit = mP4DoctorVisit;
	}

}
