/*
 * Pairs one ProductId with an Amount as a single order line inside CreateOrderBean's ProductList,
 * bound to JSON by Jackson.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderProductBean {

	/**
	 * Boxed, so an absent ProductId stays null.
	 */
	private Long mProductId;
	/**
	 * Primitive double, so a line without Amount reads as 0.0.
	 */
	private double mAmount;

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter("ProductId")
	public void setProductId(Long mProductId) {
		this.mProductId = mProductId;
	}

	@JsonGetter("Amount")
	@JsonWriteNullProperties
	public double getAmount() {
		return mAmount;
	}

	@JsonSetter("Amount")
	public void setAmount(double mAmount) {
		this.mAmount = mAmount;
	}

}
