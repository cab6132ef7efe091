/*
 * Approval body for a single order, holding its OrderId and an IsApproved flag next to the
 * BaseRequest fields.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveOrderRequest extends BaseRequest{
	
	private Long mOrderId;
	/**
	 * Starts as true, so a request built without calling setIsApproved approves the order;
	 * setIsApproved(false) is needed to reject it.
	 */
	private boolean mIsApproved = true;

	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId(){
		return mOrderId;
	}

	@JsonSetter("OrderId")
	public void setOrderId(Long OrderId){
		this.mOrderId = OrderId;
	}

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public boolean getIsApproved(){
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(boolean IsApproved){
		this.mIsApproved = IsApproved;
	}
}
