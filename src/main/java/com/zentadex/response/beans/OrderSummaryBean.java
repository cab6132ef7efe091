package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * This is the only bean in this group that does not implement Serializable, so it cannot go
 * through Java object serialization the way the others can.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class OrderSummaryBean {
	// The selection flag defaults to false rather than null. Its accessors have no Jackson
	// annotations, and "isSelected" returns Boolean rather than boolean, so they do not follow the
	// standard bean naming pattern; whether Jackson picks them up by default depends on its
	// auto-detection settings, not on this class.
	private Boolean mIsSelected = false;
	// Unlike OrderBean's "Approved", the JSON key here is lowercase "isApproved"; clients must
	// match that exact spelling.
	private Boolean mIsApproved;
	/**
	 * @return the mIsApproved
	 */
	@JsonGetter("isApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}
	/**
	 * @param mIsApproved the mIsApproved to set
	 */
	@JsonSetter("isApproved")
	public void setIsApproved(Boolean mIsApproved) {
		this.mIsApproved = mIsApproved;
	}
	private String mPaymentType;
	
	/**
	 * @return the mPaymentType
	 */
	@JsonGetter("PaymentType")
	@JsonWriteNullProperties
	public String getPaymentType() {
		return mPaymentType;
	}
	/**
	 * @param mPaymentType the mPaymentType to set
	 */
	@JsonSetter("PaymentType")
	public void setPaymentType(String mPaymentType) {
		this.mPaymentType = mPaymentType;
	}


	/**
	 * @return the mTotalAmount
	 */
	@JsonGetter("TotalAmount")
	@JsonWriteNullProperties
	public double getTotalAmount() {
		return mTotalAmount;
	}


	/**
	 * @param mTotalAmount the mTotalAmount to set
	 */
	@JsonSetter("TotalAmount")
	public void setTotalAmount(double mTotalAmount) {
		this.mTotalAmount = mTotalAmount;
	}

	// Primitive double: an absent key gives 0.0 and is never written as null.
	private double mTotalAmount;
	
	
	/**
	 * @return the mFieldForceName
	 */
	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}


	/**
	 * @param mFieldForceName the mFieldForceName to set
	 */
	@JsonSetter("FieldForceName")
	public void setFieldForceName(String mFieldForceName) {
		this.mFieldForceName = mFieldForceName;
	}


	/**
	 * @return the mFieldForceId
	 */
	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}


	/**
	 * @param mFieldForceId the mFieldForceId to set
	 */
	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mFieldForceId) {
		this.mFieldForceId = mFieldForceId;
	}


	/**
	 * @return the mChemistName
	 */
	@JsonGetter("ChemistName")
	@JsonWriteNullProperties
	public String getChemistName() {
		return mChemistName;
	}


	/**
	 * @param mChemistName the mChemistName to set
	 */
	@JsonSetter("ChemistName")
	public void setChemistName(String mChemistName) {
		this.mChemistName = mChemistName;
	}


	/**
	 * @return the mChemistId
	 */
	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}


	/**
	 * @param mChemistId the mChemistId to set
	 */
	@JsonSetter("ChemistId")
	public void setChemistId(Long mChemistId) {
		this.mChemistId = mChemistId;
	}

	private String mFieldForceName;
	private Long mFieldForceId;
	private String mChemistName;
	private Long mChemistId;
	private Long mOrderId;
	
	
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
	 * @return the mIsSelected
	 */
	public Boolean isSelected() {
		return mIsSelected;
	}


	/**
	 * @param mIsSelected the mIsSelected to set
	 */
	public void setSelected(Boolean mIsSelected) {
		this.mIsSelected = mIsSelected;
	}
}
