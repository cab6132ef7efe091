/*
 * Wraps a single SalesTargetInfoBean under the JSON key SalesTargetInfo, read and written through
 * an annotated getter and setter, with unknown incoming keys skipped.
 */
package com.zentadex.response;

import com.zentadex.response.beans.SalesTargetInfoBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSalesTargetInfoResponse extends BaseResponse {

	/**
	 * Null until set; the getter's annotation still writes the key with a null value.
	 */
	private SalesTargetInfoBean mSalesTargetInfo;

	@JsonGetter("SalesTargetInfo")
	@JsonWriteNullProperties
	public SalesTargetInfoBean getSalesTargetInfo() {
		return mSalesTargetInfo;
	}

	@JsonSetter("SalesTargetInfo")
	public void setSalesTargetInfo(SalesTargetInfoBean mSalesTargetInfo) {
		this.mSalesTargetInfo = mSalesTargetInfo;
	}
	
}
