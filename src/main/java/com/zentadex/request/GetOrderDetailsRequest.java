/*
 * Wraps one order id, sent and read under the OrderId JSON key; the setter stores null or any
 * number as given.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetOrderDetailsRequest extends BaseRequest {
	private Long mOrderId;

	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId() {
		return mOrderId;
	}

	@JsonSetter("OrderId")
	public void setOrderId(Long orderId) {
		this.mOrderId = orderId;
	}

}
