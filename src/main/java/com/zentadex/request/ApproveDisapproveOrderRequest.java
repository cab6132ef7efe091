/*
 * Same shape as the doctor-visit approval body but for orders: a nullable Approved flag and an
 * OrderIdList of order ids, plus the BaseRequest fields.
 */
package com.zentadex.request;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDisapproveOrderRequest extends BaseRequest{
	
	private Boolean mApproved;
	private List<Long> mOrderIdList;

	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public Boolean getApproved(){
		return mApproved;
	}

	@JsonSetter("Approved")
	public void setApproved(Boolean Approved){
		this.mApproved = Approved;
	}

	@JsonGetter("OrderIdList")
	@JsonWriteNullProperties
	public List<Long> getOrderIdList(){
		return mOrderIdList;
	}

	@JsonSetter("OrderIdList")
	public void setOrderIdList(List<Long> OrderIdList){
		this.mOrderIdList = OrderIdList;
	}
}
