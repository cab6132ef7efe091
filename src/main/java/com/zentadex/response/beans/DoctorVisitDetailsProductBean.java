package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * One element type used for several product lists; Quantity has no default here, so it serializes
 * as null when unset, unlike the plan product bean. Unknown keys are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitDetailsProductBean implements Serializable {
	private Long mProductId;
	private String mProductName;
	private Integer mQuantity;
	private String mGiftStatus;
	private String mGiftType;
	private String mGiftName;
	/**
	 * @return the mGiftName
	 */
	@JsonGetter("GiftName")
	@JsonWriteNullProperties
	public String getGiftName() {
		// Written as null when unset, because of the annotation on each getter.
		return mGiftName;
	}
	/**
	 * @param mGiftName the mGiftName to set
	 */
	@JsonSetter("GiftName")
	public void setGiftName(String mGiftName) {
		this.mGiftName = mGiftName;
	}
	/**
	 * @return the mGiftType
	 */
	@JsonGetter("GiftType")
	@JsonWriteNullProperties
	public String getGiftType() {
		return mGiftType;
	}
	/**
	 * @param mGiftType the mGiftType to set
	 */
	@JsonSetter("GiftType")
	public void setGiftType(String mGiftType) {
		this.mGiftType = mGiftType;
	}
	/**
	 * @return the mGiftStatus
	 */
	@JsonGetter("GiftStatus")
	@JsonWriteNullProperties
	public String getGiftStatus() {
		return mGiftStatus;
	}
	/**
	 * @param mGiftStatus the mGiftStatus to set
	 */
	@JsonSetter("GiftStatus")
	public void setGiftStatus(String mGiftStatus) {
		this.mGiftStatus = mGiftStatus;
	}
	/**
	 * @return the mQuantity
	 */
	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Integer getQuantity() {
		// Boxed, so a missing quantity stays null rather than becoming 0.
		return mQuantity;
	}
	/**
	 * @param mQuantity the mQuantity to set
	 */
	@JsonSetter("Quantity")
	public void setQuantity(Integer mQuantity) {
		this.mQuantity = mQuantity;
	}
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
}
