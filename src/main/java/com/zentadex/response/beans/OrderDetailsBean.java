package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Same binding rules as OrderBean: unknown keys are ignored and null values are still written.
 * Nothing here links OrderId to a parent OrderBean or checks it against one.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class OrderDetailsBean implements Serializable {

	private Long mOrderDetailsId;
	private Long mOrderId;
	private Long mProductId;
	// TotalUnit is a Double, so fractional quantities are accepted. TotalAmount is stored as
	// given, not computed here. For example, 3 units at 10.5 would usually give 31.5, but a sender
	// can supply any value.
	private Double mTotalUnit;
	private Double mUnitPrice;
	private String mProductName;
	// Boxed, unlike OrderBean's primitive TotalAmount, so a missing value stays null here instead
	// of becoming 0.0.
	private Double mTotalAmount;
	
	
	/**
	 * @return the mProductName
	 */
	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}


	/**
	 * @param mProductName the mProductName to set
	 */
	@JsonSetter("ProductName")
	public void setProductName(String mProductName) {
		this.mProductName = mProductName;
	}


	/**
	 * @return the mUnitPrice
	 */
	@JsonGetter("UnitPrice")
	@JsonWriteNullProperties
	public Double getUnitPrice() {
		return mUnitPrice;
	}


	/**
	 * @param mUnitPrice the mUnitPrice to set
	 */
	@JsonSetter("UnitPrice")
	public void setUnitPrice(Double mUnitPrice) {
		this.mUnitPrice = mUnitPrice;
	}


	/**
	 * @return the mTotalUnit
	 */
	@JsonGetter("TotalUnit")
	@JsonWriteNullProperties
	public Double getTotalUnit() {
		return mTotalUnit;
	}


	/**
	 * @param mTotalUnit the mTotalUnit to set
	 */
	@JsonSetter("TotalUnit")
	public void setTotalUnit(Double mTotalUnit) {
		this.mTotalUnit = mTotalUnit;
	}


	/**
	 * @return the mProductId
	 */
	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}


	/**
	 * @param mProductId the mProductId to set
	 */
	@JsonSetter("ProductId")
	public void setProductId(Long mProductId) {
		this.mProductId = mProductId;
	}


	/**
	 * @return the mOrderId
	 */
	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId() {
		return mOrderId;
	}


	/**
	 * @param mOrderId the mOrderId to set
	 */
	@JsonSetter("OrderId")
	public void setOrderId(Long mOrderId) {
		this.mOrderId = mOrderId;
	}


	/**
	 * @return the mOrderDetailsId
	 */
	@JsonGetter("OrderDetailsId")
	@JsonWriteNullProperties
	public Long getOrderDetailsId() {
		return mOrderDetailsId;
	}


	/**
	 * @param mOrderDetailsId the mOrderDetailsId to set
	 */
	@JsonSetter("OrderDetailsId")
	public void setOrderDetailsId(Long mOrderDetailsId) {
		this.mOrderDetailsId = mOrderDetailsId;
	}


	/**
	 * @return the mTotalAmount
	 */
	@JsonGetter("TotalAmount")
	@JsonWriteNullProperties
	public Double getTotalAmount() {
		return mTotalAmount;
	}


	/**
	 * @param mTotalAmount the mTotalAmount to set
	 */
	@JsonSetter("TotalAmount")
	public void setTotalAmount(Double mTotalAmount) {
		this.mTotalAmount = mTotalAmount;
	}

	
}
