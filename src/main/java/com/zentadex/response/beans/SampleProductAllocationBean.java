/*
 * Holds one sample-product allocation for a given month and year, exchanged as JSON under
 * capitalized property names set on each getter and setter. Unknown properties are ignored on
 * read. Every field is a boxed type with no default, so anything not supplied stays null and is
 * written out as null.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SampleProductAllocationBean {

	/**
	 * Month and Year are plain integers, and nothing here checks their range, so a value such as
	 * 13 passes through unchanged.
	 */
	private Integer mMonth;
	private Integer mYear;
	/**
	 * Quantity is a Double, so it can carry fractional amounts and can be null. It has no zero
	 * default.
	 */
	private Double mQuantity;
	private String mProductName;
	private String mProductCode;
	/**
	 * The Long id is the only numeric identifier here; the product is identified by its code and
	 * name strings.
	 */
	private Long mSampleProductAllocationId;
	private String mSampleType;

	@JsonGetter("Month")
	@JsonWriteNullProperties
	public Integer getMonth() {
		return mMonth;
	}

	@JsonSetter("Month")
	public void setMonth(Integer mMonth) {
		this.mMonth = mMonth;
	}
	
	@JsonGetter("Year")
	@JsonWriteNullProperties
	public Integer getYear() {
		return mYear;
	}

	@JsonSetter("Year")
	public void setYear(Integer mYear) {
		this.mYear = mYear;
	}

	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Double getQuantity() {
		return mQuantity;
	}

	@JsonSetter("Quantity")
	public void setQuantity(Double mQuantity) {
		this.mQuantity = mQuantity;
	}

	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}

	@JsonSetter("ProductName")
	public void setProductName(String mProductName) {
		this.mProductName = mProductName;
	}

	@JsonGetter("ProductCode")
	@JsonWriteNullProperties
	public String getProductCode() {
		return mProductCode;
	}

	@JsonSetter("ProductCode")
	public void setProductCode(String mProductCode) {
		this.mProductCode = mProductCode;
	}

	@JsonGetter("SampleProductAllocationId")
	@JsonWriteNullProperties
	public Long getSampleProductAllocationId() {
		return mSampleProductAllocationId;
	}

	@JsonSetter("SampleProductAllocationId")
	public void setSampleProductAllocationId(Long mSampleProductAllocationId) {
		this.mSampleProductAllocationId = mSampleProductAllocationId;
	}
	
	@JsonGetter("SampleType")
	@JsonWriteNullProperties
	public String getSampleType() {
		return mSampleType;
	}

	@JsonSetter("SampleType")
	public void setSampleType(String mSampleType) {
		this.mSampleType = mSampleType;
	}

}
