package com.zentadex.response.beans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys are ignored on read, and null fields are still written out.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class P4DoctorVisitBean {
	private Long mP4DoctorVisitId;
	// The name says this list is sorted by rank, and it presumably lines up index by index with
	// CompanyListSortedByRank. No sorting, length check or pairing is done here; the order is
	// whatever the sender supplied.
	private List<Double> mValueListSortedByRank;

	/**
	 * @return the mValueListSortedByRank
	 */
	@JsonGetter("ValueListSortedByRank")
	@JsonWriteNullProperties
	public List<Double> getValueListSortedByRank() {
		return mValueListSortedByRank;
	}


	/**
	 * @param mValueListSortedByRank the mValueListSortedByRank to set
	 */
	@JsonSetter("ValueListSortedByRank")
	public void setValueListSortedByRank(List<Double> mValueListSortedByRank) {
		this.mValueListSortedByRank = mValueListSortedByRank;
	}


	// Base is an Integer and may be null; it is not derived from the other fields here.
	private Integer mBase;
	private String mChamberAddress;
	private String mSpecialization;
	private String mThana;
	private String mDistrict;
	private String mDivision;
	private String mAMCode;
	private String mASMCode;
	private String mRMCode;
	private String mMPOCode;
	private String mSurveyInterval;
	// SurveyDate and SurveyInterval are free-form strings with no format enforced.
	private String mSurveyDate;
	private String mDoctorName;
	private String mDoctorCode;
	private List<String> mCompanyListSortedByRank;
	// GPLRank is boxed and may be null. The visit count and percentage are primitives, so if their
	// keys are absent they read as 0 and 0.0. No percentage is computed from the count here; for
	// example, 3 visits out of 12 would be 25.0 only if the sender sends that value.
	private Integer mGPLRank;
	private double mGPLVisitPercentage;
	private int mGPLVisitCount;
	
	
	
	/**
	 * @return the mBase
	 */
	@JsonGetter("Base")
	@JsonWriteNullProperties
	public Integer getBase() {
		return mBase;
	}


	/**
	 * @param mBase the mBase to set
	 */
	@JsonSetter("Base")
	public void setBase(Integer mBase) {
		this.mBase = mBase;
	}


	/**
	 * @return the mChamberAddress
	 */
	@JsonGetter("ChamberAddress")
	@JsonWriteNullProperties
	public String getChamberAddress() {
		return mChamberAddress;
	}


	/**
	 * @param mChamberAddress the mChamberAddress to set
	 */
	@JsonSetter("ChamberAddress")
	public void setChamberAddress(String mChamberAddress) {
		this.mChamberAddress = mChamberAddress;
	}


	/**
	 * @return the mSpecialization
	 */
	@JsonGetter("Specialization")
	@JsonWriteNullProperties
	public String getSpecialization() {
		return mSpecialization;
	}


	/**
	 * @param mSpecialization the mSpecialization to set
	 */
	@JsonSetter("Specialization")
	public void setSpecialization(String mSpecialization) {
		this.mSpecialization = mSpecialization;
	}


	/**
	 * @return the mThana
	 */
	@JsonGetter("Thana")
	@JsonWriteNullProperties
	public String getThana() {
		return mThana;
	}


	/**
	 * @param mThana the mThana to set
	 */
	@JsonSetter("Thana")
	public void setThana(String mThana) {
		this.mThana = mThana;
	}


	/**
	 * @return the mDistrict
	 */
	@JsonGetter("District")
	@JsonWriteNullProperties
	public String getDistrict() {
		return mDistrict;
	}


	/**
	 * @param mDistrict the mDistrict to set
	 */
	@JsonSetter("District")
	public void setDistrict(String mDistrict) {
		this.mDistrict = mDistrict;
	}


	/**
	 * @return the mDivision
	 */
	@JsonGetter("Division")
	@JsonWriteNullProperties
	public String getDivision() {
		return mDivision;
	}


	/**
	 * @param mDivision the mDivision to set
	 */
	@JsonSetter("Division")
	public void setDivision(String mDivision) {
		this.mDivision = mDivision;
	}


	/**
	 * @return the mAMCode
	 */
	@JsonGetter("AMCode")
	@JsonWriteNullProperties
	public String getAMCode() {
		return mAMCode;
	}


	/**
	 * @param mAMCode the mAMCode to set
	 */
	@JsonSetter("AMCode")
	public void setAMCode(String mAMCode) {
		this.mAMCode = mAMCode;
	}


	/**
	 * @return the mASMCode
	 */
	@JsonGetter("ASMCode")
	@JsonWriteNullProperties
	public String getASMCode() {
		return mASMCode;
	}


	/**
	 * @param mASMCode the mASMCode to set
	 */
	@JsonSetter("ASMCode")
	public void setASMCode(String mASMCode) {
		this.mASMCode = mASMCode;
	}


	/**
	 * @return the mRMCode
	 */
	@JsonGetter("RMCode")
	@JsonWriteNullProperties
	public String getRMCode() {
		return mRMCode;
	}


	/**
	 * @param mRMCode the mRMCode to set
	 */
	@JsonSetter("RMCode")
	public void setRMCode(String mRMCode) {
		this.mRMCode = mRMCode;
	}


	/**
	 * @return the mMPOCode
	 */
	@JsonGetter("MPOCode")
	@JsonWriteNullProperties
	public String getMPOCode() {
		return mMPOCode;
	}


	/**
	 * @param mMPOCode the mMPOCode to set
	 */
	@JsonSetter("MPOCode")
	public void setMPOCode(String mMPOCode) {
		this.mMPOCode = mMPOCode;
	}


	/**
	 * @return the mSurveyInterval
	 */
	@JsonGetter("SurveyInterval")
	@JsonWriteNullProperties
	public String getSurveyInterval() {
		return mSurveyInterval;
	}


	/**
	 * @param mSurveyInterval the mSurveyInterval to set
	 */
	@JsonSetter("SurveyInterval")
	public void setSurveyInterval(String mSurveyInterval) {
		this.mSurveyInterval = mSurveyInterval;
	}


	/**
	 * @return the mSurveyDate
	 */
	@JsonGetter("SurveyDate")
	@JsonWriteNullProperties
	public String getSurveyDate() {
		return mSurveyDate;
	}


	/**
	 * @param mSurveyDate the mSurveyDate to set
	 */
	@JsonSetter("SurveyDate")
	public void setSurveyDate(String mSurveyDate) {
		this.mSurveyDate = mSurveyDate;
	}


	

	/**
	 * @return the mDoctorName
	 */
	@JsonGetter("DoctorName")
	@JsonWriteNullProperties
	public String getDoctorName() {
		return mDoctorName;
	}


	/**
	 * @param mDoctorName the mDoctorName to set
	 */
	@JsonSetter("DoctorName")
	public void setDoctorName(String mDoctorName) {
		this.mDoctorName = mDoctorName;
	}


	/**
	 * @return the mDoctorCode
	 */
	@JsonGetter("DoctorCode")
	@JsonWriteNullProperties
	public String getDoctorCode() {
		return mDoctorCode;
	}


	/**
	 * @param mDoctorCode the mDoctorCode to set
	 */
	@JsonSetter("DoctorCode")
	public void setDoctorCode(String mDoctorCode) {
		this.mDoctorCode = mDoctorCode;
	}


	/**
	 * @return the mCompanyListSortedByRank
	 */
	@JsonGetter("CompanyListSortedByRank")
	@JsonWriteNullProperties
	public List<String> getCompanyListSortedByRank() {
		return mCompanyListSortedByRank;
	}


	/**
	 * @param mCompanyListSortedByRank the mCompanyListSortedByRank to set
	 */
	@JsonSetter("CompanyListSortedByRank")
	public void setCompanyListSortedByRank(List<String> mCompanyListSortedByRank) {
		this.mCompanyListSortedByRank = mCompanyListSortedByRank;
	}


	/**
	 * @return the mGPLRank
	 */
	@JsonGetter("GPLRank")
	@JsonWriteNullProperties
	public Integer getGPLRank() {
		return mGPLRank;
	}


	/**
	 * @param mGPLRank the mGPLRank to set
	 */
	@JsonSetter("GPLRank")
	public void setGPLRank(Integer mGPLRank) {
		this.mGPLRank = mGPLRank;
	}


	/**
	 * @return the mGPLVisitPercentage
	 */
	@JsonGetter("GPLVisitPercentage")
	@JsonWriteNullProperties
	public double getGPLVisitPercentage() {
		return mGPLVisitPercentage;
	}


	/**
	 * @param mGPLVisitPercentage the mGPLVisitPercentage to set
	 */
	@JsonSetter("GPLVisitPercentage")
	public void setGPLVisitPercentage(double mGPLVisitPercentage) {
		this.mGPLVisitPercentage = mGPLVisitPercentage;
	}


	/**
	 * @return the mGPLVisitCount
	 */
	@JsonGetter("GPLVisitCount")
	@JsonWriteNullProperties
	public int getGPLVisitCount() {
		return mGPLVisitCount;
	}


	/**
	 * @param mGPLVisitCount the mGPLVisitCount to set
	 */
	@JsonSetter("GPLVisitCount")
	public void setGPLVisitCount(int mGPLVisitCount) {
		this.mGPLVisitCount = mGPLVisitCount;
	}


	/**
	 * @return the mP4DoctorVisitId
	 */
	@JsonGetter("P4DoctorVisitId")
	@JsonWriteNullProperties
	public Long getP4DoctorVisitId() {
		return mP4DoctorVisitId;
	}


	/**
	 * @param mP4DoctorVisitId the mP4DoctorVisitId to set
	 */
	@JsonSetter("P4DoctorVisitId")
	public void setP4DoctorVisitId(Long mP4DoctorVisitId) {
		this.mP4DoctorVisitId = mP4DoctorVisitId;
	}

	
}
