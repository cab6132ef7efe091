package com.zentadex.response;

import com.zentadex.response.beans.InstituteBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * The Class GetInstituteListResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetInstituteListResponse extends BaseResponse {
	/**
	 * Null until set; there is no add helper, so consumers must handle a null list.
	 */
	private List<InstituteBean> mInstituteList;
	/**
	 * Primitive int, so a missing count reads as 0. It is set independently of the list size.
	 */
	private int mTotalInstituteCount;
	/**
	 * Defaults to false when ResetData is absent.
	 */
	private boolean mResetData;
	/**
	 * Passed through as a raw string with no parsing.
	 */
	private String mLastSyncDate;

	/**
	 * @return the InstituteList
	 */
	@JsonGetter("InstituteList")
	@JsonWriteNullProperties
	public List<InstituteBean> getInstituteList() {
		return mInstituteList;
	}

	/**
	 * @param instituteList
	 *            the InstituteList to set
	 */
	@JsonSetter("InstituteList")
	public void setInstituteList(List<InstituteBean> instituteList) {
		this.mInstituteList = instituteList;
	}

	/**
	 * @return the TotalInstituteCount
	 */
	@JsonGetter("TotalInstituteCount")
	@JsonWriteNullProperties
	public int getTotalInstituteCount() {
		return mTotalInstituteCount;
	}

	/**
	 * @param totalInstituteCount
	 *            the TotalInstituteCount to set
	 */
	@JsonSetter("TotalInstituteCount")
	public void setTotalInstituteCount(int totalInstituteCount) {
		this.mTotalInstituteCount = totalInstituteCount;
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
