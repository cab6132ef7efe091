/*
 * Pairs a list of OrderSummaryBean entries with a count under the keys OrderList and
 * TotalOrderCount. The count is stored apart from the list, so nothing here keeps it equal to the
 * list size. The caller sets both.
 */
package com.zentadex.response;

import com.zentadex.response.beans.OrderSummaryBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOrderListResponse extends BaseResponse {

	private List<OrderSummaryBean> mOrderList;
	/**
	 * A primitive int, so it defaults to 0 and is never written as null, unlike the list, which is
	 * null until set.
	 */
	private int mTotalOrderCount;

	@JsonGetter("OrderList")
	@JsonWriteNullProperties
	public List<OrderSummaryBean> getOrderList() {
		return mOrderList;
	}

	@JsonSetter("OrderList")
	public void setOrderList(List<OrderSummaryBean> mOrderList) {
		this.mOrderList = mOrderList;
	}

	@JsonGetter("TotalOrderCount")
	@JsonWriteNullProperties
	public int getTotalOrderCount() {
		return mTotalOrderCount;
	}

	@JsonSetter("TotalOrderCount")
	public void setTotalOrderCount(int mTotalOrderCount) {
		this.mTotalOrderCount = mTotalOrderCount;
	}
}
