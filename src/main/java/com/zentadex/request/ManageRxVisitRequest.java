/*
 * Describes one prescription visit update: the visit and doctor ids, an RxSeen count and the list
 * of products with quantities, all mapped to JSON names by Jackson annotations.
 */
package com.zentadex.request;

import com.zentadex.response.beans.ProductQuantityBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ManageRxVisitRequest extends BaseRequest{

	private Long mRxVisitId;
	private Long mDoctorId;

	/**
	 * RxSeen is an Integer, so it can be null, and its range is not checked here.
	 */
	private Integer mRxSeen;
	private List<ProductQuantityBean> mProducts;
	
	@JsonGetter(value="RxVisitId")
	@JsonWriteNullProperties
	public Long getRxVisitId() {
		return mRxVisitId;
	}
	@JsonSetter(value="RxVisitId")
	public void setRxVisitId(Long mRxVisitId) {
		this.mRxVisitId = mRxVisitId;
	}
	@JsonGetter(value="DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}
	@JsonSetter(value="DoctorId")
	public void setDoctorId(Long mDoctorId) {
		this.mDoctorId = mDoctorId;
	}
	@JsonGetter(value="RxSeen")
	@JsonWriteNullProperties
	public Integer getRxSeen() {
		return mRxSeen;
	}
	@JsonSetter(value="RxSeen")
	public void setRxSeen(Integer mRxSeen) {
		this.mRxSeen = mRxSeen;
	}
	@JsonGetter(value="Products")
	@JsonWriteNullProperties
	public List<ProductQuantityBean> getProducts() {
		return mProducts;
	}
	/**
	 * Stores the caller's list object itself, so later changes to that list show up in this
	 * request; a null list is kept as null.
	 */
	@JsonSetter(value="Products")
	public void setProducts(List<ProductQuantityBean> mProducts) {
		this.mProducts = mProducts;
	}
}
