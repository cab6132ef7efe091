/*
 * Wraps one visit id for a details lookup, read and written by Jackson 1 under the RxVisitId key.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetRxVisitDetailsRequest extends BaseRequest {
	private Long mRxVisitId;

	public GetRxVisitDetailsRequest() {
		super();
	}

	/**
	 * Writes RxVisitId as null when the id was never set.
	 */
	@JsonGetter(value = "RxVisitId")
	@JsonWriteNullProperties
	public Long getRxVisitId() {
		return mRxVisitId;
	}

	@JsonSetter(value = "RxVisitId")
	public void setRxVisitId(Long rxVisitId) {
		mRxVisitId = rxVisitId;
	}
}
