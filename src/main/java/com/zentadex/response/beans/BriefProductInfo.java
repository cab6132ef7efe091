/*
 * Describes a product in short form, ProductId, Code, Name and Pack plus a SyncType number, for
 * Jackson JSON binding that skips unknown keys; being Serializable, instances can also pass
 * through Java object streams.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BriefProductInfo implements Serializable {

	private Long mProductId;
	private String mCode, mName, mPack;
	/**
	 * Defaults to 1, so a bean built in code or parsed from JSON without SyncType reports 1; only
	 * an explicit SyncType value changes it.
	 */
	private int mSyncType = 1;

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter("ProductId")
	public void setProductId(Long mProductId) {
		this.mProductId = mProductId;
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

	@JsonGetter("Name")
	@JsonWriteNullProperties
	public String getName() {
		return mName;
	}

	@JsonSetter("Name")
	public void setName(String mName) {
		this.mName = mName;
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
