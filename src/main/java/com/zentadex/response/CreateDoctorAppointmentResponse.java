/*
 * Carries one Long id under the JSON key DoctorAppointmentId next to the inherited status fields.
 * Unknown JSON properties are skipped when reading.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateDoctorAppointmentResponse extends BaseResponse {
	
	/**
	 * This is a boxed Long, so it stays null until set, and that null is still written out.
	 */
	private Long mDoctorAppointmentId;

	@JsonGetter("DoctorAppointmentId")
	@JsonWriteNullProperties
	public Long getDoctorAppointmentId() {
		return mDoctorAppointmentId;
	}

	@JsonSetter("DoctorAppointmentId")
	public void setDoctorAppointmentId(Long mDoctorAppointmentId) {
		this.mDoctorAppointmentId = mDoctorAppointmentId;
	}

}
