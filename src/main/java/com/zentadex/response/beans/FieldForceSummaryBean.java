/*
 * A serializable JSON bean summarising one field-force member: id, email, full name, mobile
 * number, map position, order count, order money total and appointment count. Each getter and
 * setter pair binds a fixed JSON key to a private field. Every getter carries
 * @JsonWriteNullProperties, so object-typed fields that are unset are still written, as JSON null.
 * Unknown keys in incoming JSON are skipped.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * When JSON is read into this bean, keys without a matching setter are dropped instead of causing
 * an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FieldForceSummaryBean implements Serializable {

	private Long mFieldForceId;
	private String mEmailAddress;
	private String mFullName;
	/**
	 * Longitude and latitude are boxed Doubles, so an unknown position stays null and is written
	 * as null rather than as 0.0.
	 */
	private Double mLongitude;
	private Double mLatitude;
	/**
	 * The totals are primitives. They start at 0, can never be null, and so are always written as
	 * numbers.
	 */
	private int mTotalOrderCount;
	private double mTotalOrderMoney;
	private int mTotalAppointmentCount;
	private String mMobileNumber;
	
	/**
	 * The JSON key is "MobileNumber". The value is stored and returned as given, with no format
	 * check.
	 */
	@JsonGetter("MobileNumber")
	@JsonWriteNullProperties
	public String getMobileNumber() {
		return mMobileNumber;
	}

	@JsonSetter("MobileNumber")
	public void setMobileNumber(String mMobileNumber) {
		this.mMobileNumber = mMobileNumber;
	}

	@JsonGetter("TotalAppointmentCount")
	@JsonWriteNullProperties
	public int getTotalAppointmentCount() {
		return mTotalAppointmentCount;
	}

	@JsonSetter("TotalAppointmentCount")
	public void setTotalAppointmentCount(int mTotalAppointmentCount) {
		this.mTotalAppointmentCount = mTotalAppointmentCount;
	}

	/**
	 * The total money is a primitive double, so it is written as 0.0 when never set.
	 */
	@JsonGetter("TotalOrderMoney")
	@JsonWriteNullProperties
	public double getTotalOrderMoney() {
		return mTotalOrderMoney;
	}

	@JsonSetter("TotalOrderMoney")
	public void setTotalOrderMoney(double mTotalOrderMoney) {
		this.mTotalOrderMoney = mTotalOrderMoney;
	}

	@JsonGetter("TotalOrderCount")
	@JsonWriteNullProperties
	public int getTotalOrderCount() {
		return mTotalOrderCount;
	}

	@JsonSetter("TotalOrderCount")
	public void setTotalOrderCount(int mTotalOrderCount) {
		this.mTotalOrderCount = mTotalOrderCount;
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

	@JsonGetter("FullName")
	@JsonWriteNullProperties
	public String getFullName() {
		return mFullName;
	}

	@JsonSetter("FullName")
	public void setFullName(String mFullName) {
		this.mFullName = mFullName;
	}

	/**
	 * The id is a boxed Long, so it can be null. Its getter writes it as JSON null in that case.
	 */
	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mFieldForceId) {
		this.mFieldForceId = mFieldForceId;
	}

	@JsonGetter("EmailAddress")
	@JsonWriteNullProperties
	public String getEmailAddress() {
		return mEmailAddress;
	}

	@JsonSetter("EmailAddress")
	public void setEmailAddress(String mEmailAddress) {
		this.mEmailAddress = mEmailAddress;
	}
	
	
	
}
