/*
 * Carries one Long id under the JSON key PrescriptionId beside the inherited status fields.
 * Unknown properties are ignored on read.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreatePrescriptionResponse extends BaseResponse {

	/**
	 * This is a boxed Long, so it is null until set, and that null is still serialized.
	 */
	private Long mPrescriptionId;

	@JsonGetter("PrescriptionId")
	@JsonWriteNullProperties
	public Long getPrescriptionId() {
		return mPrescriptionId;
	}

	@JsonSetter("PrescriptionId")
	public void setPrescriptionId(Long mPrescriptionId) {
		this.mPrescriptionId = mPrescriptionId;
	}

}
