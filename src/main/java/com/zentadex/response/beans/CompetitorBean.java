/*
 * Represents one competitor entry, its CompetitorId, CompetitorName, Code, Active and Approved
 * flags and a SyncType number, for Jackson JSON binding that ignores unknown keys.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompetitorBean {

	private Long mCompetitorId;
	private String mCompetitorName, mCode;
	/**
	 * Primitive booleans: a payload missing Active or Approved leaves them false, so an absent
	 * flag cannot be told apart from an explicit false.
	 */
	private boolean mActive, mApproved;
	/**
	 * Starts at 1 and keeps it unless the payload supplies SyncType.
	 */
	private int mSyncType = 1;

	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode() {
		return mCode;
	}

	@JsonSetter("Code")
	public void setCode(String mCode) {
		this.mCode = mCode;
	}

	@JsonGetter("Active")
	@JsonWriteNullProperties
	public boolean getActive() {
		return mActive;
	}

	@JsonSetter("Active")
	public void setActive(boolean mActive) {
		this.mActive = mActive;
	}

	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public boolean getApproved() {
		return mApproved;
	}

	@JsonSetter("Approved")
	public void setApproved(boolean mApproved) {
		this.mApproved = mApproved;
	}

	@JsonGetter("CompetitorName")
	@JsonWriteNullProperties
	public String getCompetitorName() {
		return mCompetitorName;
	}

	@JsonSetter("CompetitorName")
	public void setCompetitorName(String mCompetitorName) {
		this.mCompetitorName = mCompetitorName;
	}

	@JsonGetter("CompetitorId")
	@JsonWriteNullProperties
	public Long getCompetitorId() {
		// Null until set, as the id is boxed.
		return mCompetitorId;
	}

	@JsonSetter("CompetitorId")
	public void setCompetitorId(Long mCompetitorId) {
		this.mCompetitorId = mCompetitorId;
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
