/*
 * A JSON bean describing an institute: id, code, pre-code, name, address, approval and active
 * flags, and a sync type. Each getter and setter pair binds one fixed JSON key to a private field.
 * Unknown input keys are ignored, and unset object fields are written as JSON null. The sync type
 * is the only field with a non-zero default.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InstituteBean {
	
	private Long mInstituteId;
	/**
	 * The approval and active flags are boxed Booleans, so they have three states: true, false, or
	 * null when unset. The null state is written out as JSON null.
	 */
	private Boolean mIsApproved;
	private String mCode;	
	private String mInstituteName;
	private String mAddress;
	private Boolean mIsActive;
	private String mPreCode;	
	/**
	 * The sync type starts at 1. A bean built without calling setSyncType, or read from JSON that
	 * has no SyncType key, reports 1.
	 */
	private int mSyncType = 1;
	
	
	@JsonGetter("InstituteId")
	@JsonWriteNullProperties
	public Long getInstituteId() {
		return mInstituteId;
	}
	@JsonSetter("InstituteId")
	public void setInstituteId(Long mInstituteId) {
		this.mInstituteId = mInstituteId;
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
	@JsonGetter("InstituteName")
	@JsonWriteNullProperties
	public String getInstituteName() {
		return mInstituteName;
	}
	@JsonSetter("InstituteName")
	public void setInstituteName(String mInstituteName) {
		this.mInstituteName = mInstituteName;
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
	@JsonGetter("IsActive")
	@JsonWriteNullProperties
	public Boolean getIsActive() {
		return mIsActive;
	}
	@JsonSetter("IsActive")
	public void setIsActive(Boolean mIsActive) {
		this.mIsActive = mIsActive;
	}
	@JsonGetter("PreCode")
	@JsonWriteNullProperties
	public String getPreCode() {
		return mPreCode;
	}
	@JsonSetter("PreCode")
	public void setPreCode(String mPreCode) {
		this.mPreCode = mPreCode;
	}
	/**
	 * The sync type is a primitive int, so it is always written as a number and can never be null.
	 */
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
