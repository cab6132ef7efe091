/*
 * Carries one Long id under the JSON key OrderId beside the status fields. Unknown properties are
 * ignored on read.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderResponse extends BaseResponse {

	/**
	 * This is a boxed Long, so it stays null until set.
	 */
	private Long mOrderId;

	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId() {
		return mOrderId;
	}

	@JsonSetter("OrderId")
	public void setOrderId(Long mOrderId) {
		this.mOrderId = mOrderId;
	}

}
