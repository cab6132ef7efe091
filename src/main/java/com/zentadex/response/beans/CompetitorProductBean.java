/*
 * Holds a competitor product for JSON exchange via Jackson: ProductId, a PharmacyId, Code, name,
 * brand, type, pack and two prices, plus a SyncType number. Getter and setter pairs map each field
 * to a capitalised key, and keys the class does not declare are ignored on reading.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompetitorProductBean {

	/**
	 * Boxed ids stay null when their keys are absent, unlike the primitive prices below.
	 */
	private Long mProductId, mPharmacyId;
	private String mCode, mProductName, mProductBrand, mProductType, mPack;
	/**
	 * Primitive doubles default to 0.0, so a missing TradePrice or MaxRetailPrice reads as a zero
	 * price rather than as unknown.
	 */
	private double mTradePrice, mMaxRetailPrice;
	/**
	 * Default 1, kept unless the payload carries SyncType.
	 */
	private int mSyncType = 1;

	@JsonGetter("ProductType")
	@JsonWriteNullProperties
	public String getProductType() {
		return mProductType;
	}

	@JsonSetter("ProductType")
	public void setProductType(String mProductType) {
		this.mProductType = mProductType;
	}

	@JsonGetter("Pack")
	@JsonWriteNullProperties
	public String getPack() {
		return mPack;
	}

	@JsonSetter("Pack")
	public void setPack(String mPack) {
		this.mPack = mPack;
	}

	@JsonGetter("ProductBrand")
	@JsonWriteNullProperties
	public String getProductBrand() {
		return mProductBrand;
	}

	@JsonSetter("ProductBrand")
	public void setProductBrand(String mProductBrand) {
		this.mProductBrand = mProductBrand;
	}

	@JsonGetter("PharmacyId")
	@JsonWriteNullProperties
	public Long getPharmacyId() {
		// PharmacyId is a Long; unboxing a never-set value to long throws NullPointerException.
		return mPharmacyId;
	}

	@JsonSetter("PharmacyId")
	public void setPharmacyId(Long mPharmacyId) {
		this.mPharmacyId = mPharmacyId;
	}

	@JsonGetter("TradePrice")
	@JsonWriteNullProperties
	public double getTradePrice() {
		// Returns 0.0 for a bean whose TradePrice was never set, which callers cannot tell apart
		// from a real price of zero.
		return mTradePrice;
	}

	@JsonSetter("TradePrice")
	public void setTradePrice(double mTradePrice) {
		this.mTradePrice = mTradePrice;
	}

	@JsonGetter("MaxRetailPrice")
	@JsonWriteNullProperties
	public double getMaxRetailPrice() {
		return mMaxRetailPrice;
	}

	@JsonSetter("MaxRetailPrice")
	public void setMaxRetailPrice(double mMaxRetailPrice) {
		this.mMaxRetailPrice = mMaxRetailPrice;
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

	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode() {
		return mCode;
	}

	@JsonSetter("Code")
	public void setCode(String mCode) {
		this.mCode = mCode;
	}

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter("ProductId")
	public void setProductId(Long mProductId) {
		this.mProductId = mProductId;
	}

	@JsonGetter("SyncType")
	@JsonWriteNullProperties
	public int getSyncType() {
		return mSyncType;
	}

	@JsonSetter("SyncType")
	public void setSyncType(int mSyncType) {
		this.mSyncType = mSyncType;
	}

}
