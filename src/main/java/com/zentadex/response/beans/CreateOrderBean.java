/*
 * Assembles an order for JSON exchange via Jackson: the ChemistId and FieldForceId, the
 * coordinates, payment type, delivery shift and delivery date as strings, and a list of
 * CreateOrderProductBean lines, each a ProductId with an Amount. Jackson builds the nested list
 * element by element from the declared generic type, and unknown keys at this level are ignored.
 */
package com.zentadex.response.beans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderBean {

	private Long mChemistId, mFieldForceId;
	private Double mLatitude, mLongitude;
	/**
	 * DeliveryDate is kept as plain text, so no date format is checked or converted here; whatever
	 * string arrives is passed on unchanged.
	 */
	private String mPaymentType, mDeliveryShift, mDeliveryDate;
	/**
	 * Null until set; an order parsed without ProductList leaves it null, not empty, so callers
	 * iterating it must check first.
	 */
	private List<CreateOrderProductBean> mProductList;

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long mChemistId) {
		this.mChemistId = mChemistId;
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mFieldForceId) {
		this.mFieldForceId = mFieldForceId;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double mLatitude) {
		this.mLatitude = mLatitude;
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double mLongitude) {
		this.mLongitude = mLongitude;
	}

	@JsonGetter("PaymentType")
	@JsonWriteNullProperties
	public String getPaymentType() {
		return mPaymentType;
	}

	@JsonSetter("PaymentType")
	public void setPaymentType(String mPaymentType) {
		this.mPaymentType = mPaymentType;
	}

	@JsonGetter("DeliveryShift")
	@JsonWriteNullProperties
	public String getDeliveryShift() {
		return mDeliveryShift;
	}

	@JsonSetter("DeliveryShift")
	public void setDeliveryShift(String mDeliveryShift) {
		this.mDeliveryShift = mDeliveryShift;
	}

	@JsonGetter("DeliveryDate")
	@JsonWriteNullProperties
	public String getDeliveryDate() {
		return mDeliveryDate;
	}

	@JsonSetter("DeliveryDate")
	public void setDeliveryDate(String mDeliveryDate) {
		this.mDeliveryDate = mDeliveryDate;
	}

	@JsonGetter("ProductList")
	@JsonWriteNullProperties
	public List<CreateOrderProductBean> getProductList() {
		// Hands back the list itself, so edits made through it change the order.
		return mProductList;
	}

	@JsonSetter("ProductList")
	public void setProductList(List<CreateOrderProductBean> mProductList) {
		this.mProductList = mProductList;
	}

}
