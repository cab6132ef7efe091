package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Used in plan schedules; unknown keys are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitProductBean implements Serializable {
	private Long mProductId;
	private String mProductName;
	/**
	 * Defaults to 0, unlike the details product bean, so an unset quantity serializes as 0; an
	 * explicit null still replaces it.
	 */
	private Integer mQuantity = 0;

	/**
	 * @return the mQuantity
	 */
	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Integer getQuantity() {
		return mQuantity;
	}

	/**
	 * @param mQuantity
	 *            the mQuantity to set
	 */
	@JsonSetter("Quantity")
	public void setQuantity(Integer mQuantity) {
		this.mQuantity = mQuantity;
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
	 * @param mProductId
	 *            the mProductId to set
	 */
	@JsonSetter("ProductId")
	public void setProductId(Long mProductId) {
		this.mProductId = mProductId;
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
	 * @param mProductName
	 *            the mProductName to set
	 */
	@JsonSetter("ProductName")
	public void setProductName(String mProductName) {
		this.mProductName = mProductName;
	}
}
