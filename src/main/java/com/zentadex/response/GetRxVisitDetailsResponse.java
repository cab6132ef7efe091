/*
 * Wraps one RxVisitBean under the JSON key RxVisitDetails through an annotated getter and setter.
 */
package com.zentadex.response;

import com.zentadex.response.beans.RxVisitBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetRxVisitDetailsResponse extends BaseResponse {

	/**
	 * Null until set, and written as a null RxVisitDetails value in that case.
	 */
	private RxVisitBean mRxVisitDetails;
	
	@JsonGetter("RxVisitDetails")
	@JsonWriteNullProperties
	public RxVisitBean getRxVisitDetails() {
		return mRxVisitDetails;
	}

	@JsonSetter("RxVisitDetails")
	public void setRxVisitDetails(RxVisitBean mRxVisitDetails) {
		this.mRxVisitDetails = mRxVisitDetails;
	}
}
