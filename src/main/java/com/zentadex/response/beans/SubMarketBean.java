/*
 * Holds one sub-market record: its id, codes, name, serial position and approval and active flags.
 * The record is mapped to JSON under capitalized property names, and unknown properties are
 * ignored on read.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubMarketBean {
	private Long mSubMarketId;
	/**
	 * The flags are boxed Booleans, so each has three states: true, false, or null when never set.
	 * A null flag is written out rather than omitted.
	 */
	private Boolean mIsApproved;
	private String mCode;
	private String mSubMarketName;
	/**
	 * Serial is a primitive int, so it reads as 0 until it is set and can never be null.
	 */
	private int mSerial;
	/**
	 * DisplayCode is stored separately from Code, and nothing here links the two or derives one
	 * from the other.
	 */
	private String mDisplayCode;
	private Boolean mIsActive;

	/**
	 * Type starts as MARKET_VISIT, so JSON that lacks a Type property keeps that value. Only an
	 * explicit value, including null, replaces it.
	 */
	private String mType = "MARKET_VISIT";

	@JsonGetter("Type")
	@JsonWriteNullProperties
	public String getType() {
		return mType;
	}

	@JsonSetter("Type")
	public void setType(String mType) {
		this.mType = mType;
	}

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long mSubMarketId) {
		this.mSubMarketId = mSubMarketId;
	}

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean mIsApproved) {
		this.mIsApproved = mIsApproved;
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

	@JsonGetter("SubMarketName")
	@JsonWriteNullProperties
	public String getSubMarketName() {
		return mSubMarketName;
	}

	@JsonSetter("SubMarketName")
	public void setSubMarketName(String mSubMarketName) {
		this.mSubMarketName = mSubMarketName;
	}

	@JsonGetter("Serial")
	@JsonWriteNullProperties
	public int getSerial() {
		return mSerial;
	}

	@JsonSetter("Serial")
	public void setSerial(int mSerial) {
		this.mSerial = mSerial;
	}

	@JsonGetter("DisplayCode")
	@JsonWriteNullProperties
	public String getDisplayCode() {
		return mDisplayCode;
	}

	@JsonSetter("DisplayCode")
	public void setDisplayCode(String mDisplayCode) {
		this.mDisplayCode = mDisplayCode;
	}

	@JsonGetter("IsActive")
	@JsonWriteNullProperties
	public Boolean getIsActive() {
		return mIsActive;
	}

	@JsonSetter("IsActive")
	public void setIsActive(Boolean mIsActive) {
		this.mIsActive = mIsActive;
	}
}
