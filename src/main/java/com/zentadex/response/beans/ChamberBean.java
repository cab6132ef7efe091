/*
 * Holds one chamber's contact and location data, Name, Address, Phone, Mobile, Latitude and
 * Longitude, keyed by ChamberId, with a SyncType number, for Jackson to read and write as JSON. It
 * is Serializable, and keys not declared here are ignored when parsing.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChamberBean implements Serializable {

	private Long mChamberId;
	private String mName, mAddress, mPhone, mMobile;
	/**
	 * Boxed, so an absent coordinate stays null rather than 0.0, which is itself a valid
	 * coordinate.
	 */
	private Double mLatitude, mLongitude;
	/**
	 * Starts at 1; JSON without SyncType keeps that value, while a present key overwrites it.
	 */
	private int mSyncType = 1;

	@JsonGetter("Phone")
	@JsonWriteNullProperties
	public String getPhone() {
		return mPhone;
	}

	@JsonSetter("Phone")
	public void setPhone(String mPhone) {
		this.mPhone = mPhone;
	}

	@JsonGetter("Mobile")
	@JsonWriteNullProperties
	public String getMobile() {
		return mMobile;
	}

	@JsonSetter("Mobile")
	public void setMobile(String mMobile) {
		this.mMobile = mMobile;
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double mLongitude) {
		this.mLongitude = mLongitude;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double mLatitude) {
		this.mLatitude = mLatitude;
	}

	@JsonGetter("Address")
	@JsonWriteNullProperties
	public String getAddress() {
		return mAddress;
	}

	@JsonSetter("Address")
	public void setAddress(String mAddress) {
		this.mAddress = mAddress;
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

	@JsonGetter("ChamberId")
	@JsonWriteNullProperties
	public Long getChamberId() {
		return mChamberId;
	}

	@JsonSetter("ChamberId")
	public void setChamberId(Long mChamberId) {
		this.mChamberId = mChamberId;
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
