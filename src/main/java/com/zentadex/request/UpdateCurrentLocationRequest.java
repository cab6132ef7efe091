/*
 * Reports the device's current state in one JSON body: latitude and longitude, the values MCC,
 * MNC, LAC and CellId, memory figures, battery charge and an UpdatedOn stamp. Each field has a
 * getter/setter pair annotated with its JSON name. Every getter is marked to write nulls, so a
 * reading that is unavailable goes out as null rather than a default. The accessors follow a
 * different order from the fields; the annotations, not the declaration order, decide the names.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateCurrentLocationRequest extends BaseRequest{

	/**
	 * Coordinates are Double wrappers, so an unknown position can stay null instead of becoming
	 * 0.0, which is itself a valid coordinate.
	 */
	private Double mLongitude;
	private Double mLatitude;
	/**
	 * These four are strings, not numbers, so leading zeros or non-numeric forms pass through
	 * unchanged.
	 */
	private String mMCC;
	private String mMNC;
	private String mLAC;
	private String mCellId;
	private String mAvailableSecondaryMemory;
	private String mTotalSecondaryMemory;
	private String mAvailableMemory;
	private String mTotalMemory;
	/**
	 * BatteryCharge is a Double while the memory values are strings; whether it holds a fraction
	 * or a percentage is not fixed here.
	 */
	private Double mBatteryCharge;
	/**
	 * UpdatedOn is a string, so the timestamp format must be agreed with the receiver; nothing
	 * here formats or checks it.
	 */
	private String mUpdatedOn;
	
	@JsonGetter(value="AvailableSecondaryMemory")
	@JsonWriteNullProperties
	public String getAvailableSecondaryMemory() {
		return mAvailableSecondaryMemory;
	}
	@JsonSetter(value="AvailableSecondaryMemory")
	public void setAvailableSecondaryMemory(String mAvailableSecondaryMemory) {
		this.mAvailableSecondaryMemory = mAvailableSecondaryMemory;
	}
	@JsonGetter(value="TotalSecondaryMemory")
	@JsonWriteNullProperties
	public String getTotalSecondaryMemory() {
		return mTotalSecondaryMemory;
	}
	@JsonSetter(value="TotalSecondaryMemory")
	public void setTotalSecondaryMemory(String mTotalSecondaryMemory) {
		this.mTotalSecondaryMemory = mTotalSecondaryMemory;
	}
	@JsonGetter(value="AvailableMemory")
	@JsonWriteNullProperties
	public String getAvailableMemory() {
		return mAvailableMemory;
	}
	@JsonSetter(value="AvailableMemory")
	public void setAvailableMemory(String mAvailableMemory) {
		this.mAvailableMemory = mAvailableMemory;
	}
	@JsonGetter(value="TotalMemory")
	@JsonWriteNullProperties
	public String getTotalMemory() {
		return mTotalMemory;
	}
	@JsonSetter(value="TotalMemory")
	public void setTotalMemory(String mTotalMemory) {
		this.mTotalMemory = mTotalMemory;
	}
	@JsonGetter(value="CellId")
	@JsonWriteNullProperties
	public String getCellId() {
		return mCellId;
	}
	@JsonSetter(value="CellId")
	public void setCellId(String mCellId) {
		this.mCellId = mCellId;
	}
	@JsonGetter(value="LAC")
	@JsonWriteNullProperties
	public String getLAC() {
		return mLAC;
	}
	@JsonSetter(value="LAC")
	public void setLAC(String mLAC) {
		this.mLAC = mLAC;
	}
	@JsonGetter(value="MNC")
	@JsonWriteNullProperties
	public String getMNC() {
		return mMNC;
	}
	@JsonSetter(value="MNC")
	public void setMNC(String mMNC) {
		this.mMNC = mMNC;
	}
	@JsonGetter(value="MCC")
	@JsonWriteNullProperties
	public String getMCC() {
		return mMCC;
	}
	@JsonSetter(value="MCC")
	public void setMCC(String mMCC) {
		this.mMCC = mMCC;
	}
	@JsonGetter(value="BatteryCharge")
	@JsonWriteNullProperties
	public Double getBatteryCharge() {
		return mBatteryCharge;
	}
	@JsonSetter(value="BatteryCharge")
	public void setBatteryCharge(Double mBatteryCharge) {
		this.mBatteryCharge = mBatteryCharge;
	}
	@JsonGetter(value="UpdatedOn")
	@JsonWriteNullProperties
	public String getUpdatedOn() {
		return mUpdatedOn;
	}
	@JsonSetter(value="UpdatedOn")
	public void setUpdatedOn(String mUpdatedOn) {
		this.mUpdatedOn = mUpdatedOn;
	}

	@JsonGetter(value="Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}
	@JsonSetter(value="Longitude")
	public void setLongitude(Double mLongitude) {
		this.mLongitude = mLongitude;
	}
	@JsonGetter(value="Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}
	@JsonSetter(value="Latitude")
	public void setLatitude(Double mLatitude) {
		this.mLatitude = mLatitude;
	}
	
}
