/*
 * Holds one area record that Jackson reads from and writes to JSON, each property bound by
 * @JsonGetter and @JsonSetter to a capitalised key such as AreaId or DisplayCode. Keys the class
 * does not declare are ignored when reading, so extra fields in a payload do not break parsing.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaBean {

	private Long mAreaId;
	private String mCode, mDisplayCode, mName;
	private Integer mSerial;
	private Boolean mIsActive;
	/**
	 * Primitive, unlike IsActive: a missing IsApproved key leaves false, while a missing IsActive
	 * key leaves null, so only IsActive can tell unset apart from false.
	 */
	private boolean mIsApproved;

	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}

	@JsonSetter("AreaId")
	public void setAreaId(Long mAreaId) {
		this.mAreaId = mAreaId;
	}

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(boolean mIsApproved) {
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

	@JsonGetter("Name")
	@JsonWriteNullProperties
	public String getName() {
		return mName;
	}

	@JsonSetter("Name")
	public void setName(String mName) {
		this.mName = mName;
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
