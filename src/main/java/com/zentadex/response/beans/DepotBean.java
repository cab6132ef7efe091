/*
 * Represents one depot record for JSON exchange. The id, code, name, serial and short code are
 * bound by explicit property names, and unknown keys are ignored on read.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DepotBean {
	/**
	 * Starts at 1 and, as a primitive int, can never be null. A payload with no SyncType key
	 * leaves it at 1, while every other field starts null.
	 */
	private int mSyncType = 1;
	private Long mDepotId;
	private String mCode;
	private String mName;
	/**
	 * Serial is text here, whereas DoctorSmallBean declares its Serial as an Integer.
	 */
	private String mSerial;
	private String mShortCode;

	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long aDepotId) {
		mDepotId = aDepotId;
	}

	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode() {
		return mCode;
	}

	@JsonSetter("Code")
	public void setCode(String aCode) {
		mCode = aCode;
	}

	@JsonGetter("Name")
	@JsonWriteNullProperties
	public String getName() {
		return mName;
	}

	@JsonSetter("Name")
	public void setName(String aName) {
		mName = aName;
	}

	@JsonGetter("Serial")
	@JsonWriteNullProperties
	public String getSerial() {
		return mSerial;
	}

	@JsonSetter("Serial")
	public void setSerial(String aSerial) {
		mSerial = aSerial;
	}

	@JsonGetter("ShortCode")
	@JsonWriteNullProperties
	public String getShortCode() {
		return mShortCode;
	}

	@JsonSetter("ShortCode")
	public void setShortCode(String aShortCode) {
		mShortCode = aShortCode;
	}

	/**
	 * The getter returns an int, so SyncType is always written as a plain number, 1 by default.
	 */
	@JsonGetter("SyncType")
	@JsonWriteNullProperties
	public int getSyncType() {
		return mSyncType;
	}

	@JsonSetter("SyncType")
	public void setSyncType(int aSyncType) {
		mSyncType = aSyncType;
	}

}
