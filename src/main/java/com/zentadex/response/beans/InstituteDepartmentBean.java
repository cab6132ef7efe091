/*
 * A serializable JSON bean pairing an institute department's id and name with a sync type. Each
 * getter and setter pair binds a fixed JSON key to a private field. Unknown input keys are
 * ignored, and a null id or name is written as JSON null.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InstituteDepartmentBean implements Serializable {


	private Long mInstituteDepartmentId;
	private String mInstituteDepartmentName;
	/**
	 * The sync type has no initialiser here, so it defaults to 0 when not set. InstituteBean's
	 * sync type defaults to 1.
	 */
	private int mSyncType;

	
	
	@JsonGetter("SyncType")
	@JsonWriteNullProperties
	public int getSyncType() {
		return mSyncType;
	}
	@JsonSetter("SyncType")
	public void setSyncType(int mSyncType) {
		this.mSyncType = mSyncType;
	}
	@JsonGetter("InstituteDepartmentName")
	@JsonWriteNullProperties
	public String getInstituteDepartmentName() {
		return mInstituteDepartmentName;
	}
	@JsonSetter("InstituteDepartmentName")
	public void setInstituteDepartmentName(String mInstituteDepartmentName) {
		this.mInstituteDepartmentName = mInstituteDepartmentName;
	}
	/**
	 * The id is a boxed Long, so an unassigned department id is written as null rather than 0.
	 */
	@JsonGetter("InstituteDepartmentId")
	@JsonWriteNullProperties
	public Long getInstituteDepartmentId() {
		return mInstituteDepartmentId;
	}
	@JsonSetter("InstituteDepartmentId")
	public void setInstituteDepartmentId(Long mInstituteDepartmentId) {
		this.mInstituteDepartmentId = mInstituteDepartmentId;
	}
	
	
}
