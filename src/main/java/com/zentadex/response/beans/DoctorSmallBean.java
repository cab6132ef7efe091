/*
 * Holds a doctor record for JSON exchange. It covers identity, contact details, several codes,
 * location, sub-market, an institute flag and the doctor's chambers, each bound through an
 * explicitly named getter/setter pair. Chambers are carried both as a ChamberBean list and as two
 * plain strings, Chamber1 and Chamber2, and the class keeps no link between them. Except SyncType,
 * which starts at 1, every field begins null. Values are stored and returned unchanged, and
 * unknown keys are skipped on read.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Serializable only marks the class for Java serialization. The JSON names come from the
 * annotations on the accessors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorSmallBean implements Serializable {
	/**
	 * Defaults to 1 and, being an int, is never null. It stays 1 when the incoming JSON has no
	 * SyncType key.
	 */
	private int mSyncType = 1;
	private String mDisplayCode;
	private String mSpeciality;
	private String mDegree;
	private String mOfficeAddress;
	private String mName;
	private String mCode;
	private String mOldCode;
	private String mImageURL;
	private String mProfileImageUrl;
	private Long mDoctorId;
	/**
	 * The setter stores the given list reference, so the bean and the caller share one list.
	 */
	private List<ChamberBean> mChambers;
	private String mSpecialNotes;

	/**
	 * These two strings are independent of mChambers. Setting the list does not update them, and
	 * setting them does not update the list.
	 */
	private String mChamber1;
	private String mChamber2;

	/**
	 * A boxed Integer, so a missing key leaves it null. DepotBean keeps its Serial as text
	 * instead.
	 */
	private Integer mSerial;

	private String mGroupCode;
	private String mMobileNumber;
	private String mEmailAddress;
	/**
	 * The boxed Boolean gives three states: true, false, or null when the key was not sent.
	 */
	private Boolean mInstitute;
	private Long mSubMarketId;
	private String mFourPCode;
	/**
	 * Boxed Doubles, so both stay null when no location is sent rather than reading as 0.0.
	 */
	private Double mLatitude;
	private Double mLongitude;


	@JsonGetter("FourPCode")
	@JsonWriteNullProperties
	public String getFourPCode() {
		return mFourPCode;
	}

	@JsonSetter("FourPCode")
	public void setFourPCode(String aFourPCode) {
		mFourPCode = aFourPCode;
	}

	/**
	 * The explicit JsonGetter matters here. Jackson auto-detects is-prefixed getters only when
	 * they return primitive boolean, and this one returns Boolean. Getter and setter both use the
	 * name IsInstitute, so the same key works for reading and writing.
	 */
	@JsonGetter("IsInstitute")
	@JsonWriteNullProperties
	public Boolean isInstitute() {
		return mInstitute;
	}

	@JsonSetter("IsInstitute")
	public void setInstitute(Boolean aInstitute) {
		mInstitute = aInstitute;
	}

	@JsonGetter("Speciality")
	@JsonWriteNullProperties
	public String getSpeciality() {
		return mSpeciality;
	}

	@JsonSetter("Speciality")
	public void setSpeciality(String aSpeciality) {
		mSpeciality = aSpeciality;
	}

	/**
	 * Each element of the JSON array is read as a ChamberBean.
	 */
	@JsonGetter("Chambers")
	@JsonWriteNullProperties
	public List<ChamberBean> getChambers() {
		return mChambers;
	}

	@JsonSetter("Chambers")
	public void setChambers(List<ChamberBean> aChambers) {
		mChambers = aChambers;
	}

	@JsonGetter("SpecialNotes")
	@JsonWriteNullProperties
	public String getSpecialNotes() {
		return mSpecialNotes;
	}

	@JsonSetter("SpecialNotes")
	public void setSpecialNotes(String aSpecialNotes) {
		mSpecialNotes = aSpecialNotes;
	}

	@JsonGetter("EmailAddress")
	@JsonWriteNullProperties
	public String getEmailAddress() {
		return mEmailAddress;
	}

	@JsonSetter("EmailAddress")
	public void setEmailAddress(String aEmailAddress) {
		mEmailAddress = aEmailAddress;
	}

	@JsonGetter("MobileNumber")
	@JsonWriteNullProperties
	public String getMobileNumber() {
		return mMobileNumber;
	}

	@JsonSetter("MobileNumber")
	public void setMobileNumber(String aMobileNumber) {
		mMobileNumber = aMobileNumber;
	}

	@JsonGetter("GroupCode")
	@JsonWriteNullProperties
	public String getGroupCode() {
		return mGroupCode;
	}

	@JsonSetter("GroupCode")
	public void setGroupCode(String aGroupCode) {
		mGroupCode = aGroupCode;
	}

	@JsonGetter("DisplayCode")
	@JsonWriteNullProperties
	public String getDisplayCode() {
		return mDisplayCode;
	}

	@JsonSetter("DisplayCode")
	public void setDisplayCode(String aDisplayCode) {
		mDisplayCode = aDisplayCode;
	}

	/**
	 * A JSON number such as 3 becomes Integer 3, while a null or missing key leaves the field
	 * null.
	 */
	@JsonGetter("Serial")
	@JsonWriteNullProperties
	public Integer getSerial() {
		return mSerial;
	}

	@JsonSetter("Serial")
	public void setSerial(Integer aSerial) {
		mSerial = aSerial;
	}

	@JsonGetter("OldCode")
	@JsonWriteNullProperties
	public String getOldCode() {
		return mOldCode;
	}

	@JsonSetter("OldCode")
	public void setOldCode(String aOldCode) {
		mOldCode = aOldCode;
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

	/**
	 * ProfileImageUrl and ImageURL are two separate properties. This class does not derive one
	 * from the other.
	 */
	@JsonGetter("ProfileImageUrl")
	@JsonWriteNullProperties
	public String getProfileImageUrl() {
		return mProfileImageUrl;
	}

	@JsonSetter("ProfileImageUrl")
	public void setProfileImageUrl(String aProfileImageUrl) {
		mProfileImageUrl = aProfileImageUrl;
	}

	@JsonGetter("Degree")
	@JsonWriteNullProperties
	public String getDegree() {
		return mDegree;
	}

	@JsonSetter("Degree")
	public void setDegree(String aDegree) {
		mDegree = aDegree;
	}

	@JsonGetter("OfficeAddress")
	@JsonWriteNullProperties
	public String getOfficeAddress() {
		return mOfficeAddress;
	}

	@JsonSetter("OfficeAddress")
	public void setOfficeAddress(String aOfficeAddress) {
		mOfficeAddress = aOfficeAddress;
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

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long aDoctorId) {
		mDoctorId = aDoctorId;
	}

	@JsonGetter("Chamber2")
	@JsonWriteNullProperties
	public String getChamber2() {
		return mChamber2;
	}

	@JsonSetter("Chamber2")
	public void setChamber2(String aChamber2) {
		mChamber2 = aChamber2;
	}

	@JsonGetter("Chamber1")
	@JsonWriteNullProperties
	public String getChamber1() {
		return mChamber1;
	}

	@JsonSetter("Chamber1")
	public void setChamber1(String aChamber1) {
		mChamber1 = aChamber1;
	}

	/**
	 * Written as a plain number: 1 unless the payload or a setter call changed it.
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

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long aSubMarketId) {
		mSubMarketId = aSubMarketId;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double aLatitude) {
		mLatitude = aLatitude;
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double aLongitude) {
		mLongitude = aLongitude;
	}

	@JsonGetter("ImageURL")
	@JsonWriteNullProperties
	public String getImageURL() {
		return mImageURL;
	}

	@JsonSetter("ImageURL")
	public void setImageURL(String aImageURL) {
		mImageURL = aImageURL;
	}
}
