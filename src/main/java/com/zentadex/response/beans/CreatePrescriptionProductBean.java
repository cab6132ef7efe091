/*
 * Describes one product entry inside a prescription or survey payload, bound to JSON through
 * explicitly named getter/setter pairs. Unknown keys are ignored on read, and every field stays
 * null until set.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreatePrescriptionProductBean implements Serializable {
	/**
	 * Boxed Long ids let a missing id stay null, which is distinct from an id of 0.
	 */
	private Long mCompetitorId;
	private String mCompanyName;
	private String mProductName;
	private Long mProductId;

	@JsonGetter("CompetitorId")
	@JsonWriteNullProperties
	public Long getCompetitorId() {
		return mCompetitorId;
	}

	@JsonSetter("CompetitorId")
	public void setCompetitorId(Long aCompetitorId) {
		mCompetitorId = aCompetitorId;
	}

	@JsonGetter("CompanyName")
	@JsonWriteNullProperties
	public String getCompanyName() {
		return mCompanyName;
	}

	@JsonSetter("CompanyName")
	public void setCompanyName(String aCompanyName) {
		mCompanyName = aCompanyName;
	}

	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}

	@JsonSetter("ProductName")
	public void setProductName(String aProductName) {
		mProductName = aProductName;
	}

	/**
	 * ProductId and ProductName are set independently. Nothing here checks that they describe the
	 * same product.
	 */
	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter("ProductId")
	public void setProductId(Long aProductId) {
		mProductId = aProductId;
	}
}
