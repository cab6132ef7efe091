/*
 * Returns an RxVisitId value as a boxed Long, null until set; the class is also Serializable.
 */
package com.zentadex.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * No ignoreUnknown setting here, so unknown input fields are handled as the mapper is configured.
 */
public class ManageRxVisitResponse extends BaseResponse implements
		Serializable {

	private Long mRxVisitId;

	@JsonGetter("RxVisitId")
	@JsonWriteNullProperties(value = true)
	public Long getRxVisitId() {
		return mRxVisitId;
	}

	@JsonSetter("RxVisitId")
	public void setRxVisitId(Long mRxVisitId) {
		this.mRxVisitId = mRxVisitId;
	}

}
