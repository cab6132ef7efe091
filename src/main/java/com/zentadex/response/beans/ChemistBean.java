/*
 * Carries a chemist record for JSON exchange via Jackson: identity (ChemistId, Code, DisplayCode,
 * Serial), owner and contact details, image URLs, a Type string, coordinates, an approval flag and
 * a SyncType number. Each getter and setter pair binds one field to a fixed capitalised key, so
 * renaming a Java method leaves the JSON unchanged, while changing an annotation string changes
 * the wire format. Unknown keys are skipped when reading, and the class is Serializable for Java
 * object streams.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistBean implements Serializable {

	/**
	 * Fixed version tag for Java serialization; streams written with a different value fail to
	 * deserialize into this class, so change it only when the serialized form must stop matching.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Declared in one statement, these strings all start null, and each is bound to its own key
	 * through the accessors below.
	 */
	private String mName, mCode, mDisplayCode, mOwnerName, mPhoneNumber,
			mEmailAddress, mOwnerImageUrl, mImageUrl, mType;
	/**
	 * Boxed, so a missing Serial stays null rather than 0.
	 */
	private Integer mSerial;
	private String mMobileNumber, mAddressText;
	private Long mChemistId;
	/**
	 * Boxed but starting at false: JSON without IsApproved yields false, yet an explicit null in
	 * the payload sets it to null, so callers unboxing getIsApproved must allow for that.
	 */
	private Boolean mIsApproved = false;
	/**
	 * Null until set; no default coordinate is assumed.
	 */
	private Double mLatitude, mLongitude;
	/**
	 * Defaults to 1 when the SyncType key is absent; as a primitive int it has no null state.
	 */
	private int mSyncType = 1;

	@JsonGetter("OwnerName")
	@JsonWriteNullProperties
	public String getOwnerName() {
		return mOwnerName;
	}

	@JsonSetter("OwnerName")
	public void setOwnerName(String mOwnerName) {
		this.mOwnerName = mOwnerName;
	}

	@JsonGetter("PhoneNumber")
	@JsonWriteNullProperties
	public String getPhoneNumber() {
		return mPhoneNumber;
	}

	@JsonSetter("PhoneNumber")
	public void setPhoneNumber(String mPhoneNumber) {
		this.mPhoneNumber = mPhoneNumber;
	}

	@JsonGetter("OwnerImageUrl")
	@JsonWriteNullProperties
	public String getOwnerImageUrl() {
		return mOwnerImageUrl;
	}

	@JsonSetter("OwnerImageUrl")
	public void setOwnerImageUrl(String mOwnerImageUrl) {
		this.mOwnerImageUrl = mOwnerImageUrl;
	}

	@JsonGetter("ImageUrl")
	@JsonWriteNullProperties
	public String getImageUrl() {
		return mImageUrl;
	}

	@JsonSetter("ImageUrl")
	public void setImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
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

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double mLatitude) {
		this.mLatitude = mLatitude;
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

	@JsonGetter("Type")
	@JsonWriteNullProperties
	public String getType() {
		return mType;
	}

	@JsonSetter("Type")
	public void setType(String mType) {
		this.mType = mType;
	}

	@JsonGetter("Serial")
	@JsonWriteNullProperties
	public Integer getSerial() {
		return mSerial;
	}

	@JsonSetter("Serial")
	public void setSerial(Integer mSerial) {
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

	@JsonGetter("MobileNumber")
	@JsonWriteNullProperties
	public String getMobileNumber() {
		return mMobileNumber;
	}

	@JsonSetter("MobileNumber")
	public void setMobileNumber(String mMobileNumber) {
		this.mMobileNumber = mMobileNumber;
	}

	@JsonGetter("AddressText")
	@JsonWriteNullProperties
	public String getAddressText() {
		return mAddressText;
	}

	@JsonSetter("AddressText")
	public void setAddressText(String mAddressText) {
		this.mAddressText = mAddressText;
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

	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode() {
		return mCode;
	}

	@JsonSetter("Code")
	public void setCode(String mCode) {
		this.mCode = mCode;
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

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		// Null until a ChemistId is set, as the field has no default.
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long mChemistId) {
		this.mChemistId = mChemistId;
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
