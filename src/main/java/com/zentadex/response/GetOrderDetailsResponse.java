/*
 * Returns a single OrderBean under the JSON key Order, and skips unknown keys when the JSON is
 * read back.
 */
package com.zentadex.response;

import com.zentadex.response.beans.OrderBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOrderDetailsResponse extends BaseResponse {

	/**
	 * Stays null until set; a null order is still written as the key Order with a null value.
	 */
	private OrderBean mOrder;

	@JsonGetter("Order")
	@JsonWriteNullProperties
	public OrderBean getOrder() {
		return mOrder;
	}

	@JsonSetter("Order")
	public void setOrder(OrderBean mOrder) {
		this.mOrder = mOrder;
	}
}
