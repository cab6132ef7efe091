/*
 * Wraps a single prescription id, exposed to Jackson 1 under the PrescriptionId key through an
 * annotated getter and setter.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetPrescriptionDetailsRequest extends BaseRequest {
	private Long mPrescriptionId;

	public GetPrescriptionDetailsRequest() {
		super();
	}

	/**
	 * An unset id is written as PrescriptionId null rather than omitted.
	 */
	@JsonGetter(value = "PrescriptionId")
	@JsonWriteNullProperties
	public Long getPrescriptionId() {
		return mPrescriptionId;
	}

	@JsonSetter(value = "PrescriptionId")
	public void setPrescriptionId(Long prescriptionId) {
		mPrescriptionId = prescriptionId;
	}
}
