package com.zentadex.response;

import com.zentadex.response.beans.InstituteDepartmentBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * The Class GetInstituteDepartmentsResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetInstituteDepartmentsResponse extends BaseResponse {

	/**
	 * Null until set or until addInstituteDepartmentBean creates it.
	 */
	private List<InstituteDepartmentBean> mInstituteDepartments;
	/**
	 * Not updated by addInstituteDepartmentBean, so it must be set separately to stay consistent
	 * with the list.
	 */
	private int mTotalRecords;
	/**
	 * Defaults to false when ResetData is absent.
	 */
	private boolean mResetData;
	/**
	 * Kept as an unparsed string.
	 */
	private String mLastSyncDate;

	/**
	 * @return the InstituteDepartments
	 */
	@JsonGetter("InstituteDepartments")
	@JsonWriteNullProperties
	public List<InstituteDepartmentBean> getInstituteDepartments() {
		return mInstituteDepartments;
	}

	/**
	 * @param instituteDepartments
	 *            the InstituteDepartments to set
	 */
	@JsonSetter("InstituteDepartments")
	public void setInstituteDepartments(List<InstituteDepartmentBean> instituteDepartments) {
		this.mInstituteDepartments = instituteDepartments;
	}

	/**
	 * @return the TotalRecords
	 */
	@JsonGetter("TotalRecords")
	@JsonWriteNullProperties
	public int getTotalRecords() {
		return mTotalRecords;
	}

	/**
	 * @param totalRecords
	 *            the TotalRecords to set
	 */
	@JsonSetter("TotalRecords")
	public void setTotalRecords(int totalRecords) {
		this.mTotalRecords = totalRecords;
	}
	
	/**
	 * Adds the institute department bean.
	 *
	 * @param instituteDepartmentBean the institute department bean
	 */
	public void addInstituteDepartmentBean(InstituteDepartmentBean instituteDepartmentBean){
		// Creates the list lazily so that adding works before any list has been assigned.
		if(mInstituteDepartments == null){
			mInstituteDepartments = new ArrayList<InstituteDepartmentBean>();
		}
		// Appends without checking for duplicates or null beans.
		mInstituteDepartments.add(instituteDepartmentBean);
	}

	/**
	 * @return the ResetData
	 */
	@JsonGetter("ResetData")
	@JsonWriteNullProperties
	public boolean getResetData() {
		return mResetData;
	}

	/**
	 * @param resetData
	 *            the ResetData to set
	 */
	@JsonSetter("ResetData")
	public void setResetData(boolean resetData) {
		this.mResetData = resetData;
	}

	/**
	 * @return the LastSyncDate
	 */
	@JsonGetter("LastSyncDate")
	@JsonWriteNullProperties
	public String getLastSyncDate() {
		return mLastSyncDate;
	}

	/**
	 * @param lastSyncDate
	 *            the LastSyncDate to set
	 */
	@JsonSetter("LastSyncDate")
	public void setLastSyncDate(String lastSyncDate) {
		this.mLastSyncDate = lastSyncDate;
	}

}
