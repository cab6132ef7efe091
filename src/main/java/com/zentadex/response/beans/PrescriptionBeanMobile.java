package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys are ignored on read, and null values are still written out.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class PrescriptionBeanMobile implements Serializable {
	private Long mPrescriptionId;
	private String mPrescriptionDate;
	/**
	 * @return the mPrescriptionDate
	 */
	@JsonGetter("PrescriptionDate")
	@JsonWriteNullProperties
	public String getPrescriptionDate() {
		return mPrescriptionDate;
	}
	/**
	 * @param mPrescriptionDate the mPrescriptionDate to set
	 */
	@JsonSetter("PrescriptionDate")
	public void setPrescriptionDate(String mPrescriptionDate) {
		this.mPrescriptionDate = mPrescriptionDate;
	}
	// Declaration order does not matter for the JSON; keys come from the annotations on the
	// accessors.
	private String mDoctorName;
	private Long mDoctorId;
	private Long mChamberId;
	/**
	 * @return the mChamberId
	 */
	@JsonGetter("ChamberId")
	@JsonWriteNullProperties
	public Long getChamberId() {
		return mChamberId;
	}
	/**
	 * @param mChamberId the mChamberId to set
	 */
	@JsonSetter("ChamberId")
	public void setChamberId(Long mChamberId) {
		this.mChamberId = mChamberId;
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
	 * @return the mDoctorId
	 */
	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}
	/**
	 * @param mDoctorId the mDoctorId to set
	 */
	@JsonSetter("DoctorId")
	public void setDoctorId(Long mDoctorId) {
		this.mDoctorId = mDoctorId;
	}
	/**
	 * @return the mChemistId
	 */
	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}
	/**
	 * @param mChemistId the mChemistId to set
	 */
	@JsonSetter("ChemistId")
	public void setChemistId(Long mChemistId) {
		this.mChemistId = mChemistId;
	}
	/**
	 * @return the mFieldForceId
	 */
	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}
	/**
	 * @param mFieldForceId the mFieldForceId to set
	 */
	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mFieldForceId) {
		this.mFieldForceId = mFieldForceId;
	}
	/**
	 * @return the mFieldForceName
	 */
	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}
	/**
	 * @param mFieldForceName the mFieldForceName to set
	 */
	@JsonSetter("FieldForceName")
	public void setFieldForceName(String mFieldForceName) {
		this.mFieldForceName = mFieldForceName;
	}
	/**
	 * @return the mImageUrl
	 */
	@JsonGetter("ImageUrl")
	@JsonWriteNullProperties
	public String getImageUrl() {
		return mImageUrl;
	}
	/**
	 * @param mImageUrl the mImageUrl to set
	 */
	@JsonSetter("ImageUrl")
	public void setImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}
	private Long mChemistId;
	private Long mFieldForceId;
	private String mFieldForceName;
	// Primitive boolean: an absent "IsImageOnly" key reads as false and is never null.
	private boolean mIsImageOnly;
	// ImageUrl is stored as given; it is not validated or resolved here.
	private String mImageUrl;
	/**
	 * @return the mIsImageOnly
	 */
	@JsonGetter("IsImageOnly")
	@JsonWriteNullProperties
	public boolean getIsImageOnly() {
		return mIsImageOnly;
	}
	/**
	 * @param mIsImageOnly the mIsImageOnly to set
	 */
	@JsonSetter("IsImageOnly")
	public void setIsImageOnly(boolean mIsImageOnly) {
		this.mIsImageOnly = mIsImageOnly;
	}
	/**
	 * @return the mPrescriptionId
	 */
	@JsonGetter("PrescriptionId")
	@JsonWriteNullProperties
	public Long getPrescriptionId() {
		return mPrescriptionId;
	}
	/**
	 * @param mPrescriptionId the mPrescriptionId to set
	 */
	@JsonSetter("PrescriptionId")
	public void setPrescriptionId(Long mPrescriptionId) {
		this.mPrescriptionId = mPrescriptionId;
	}
	
}
