package com.zentadex.response;

import com.zentadex.response.beans.DoctorSmallBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * The Class GetDoctorListResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorListResponse extends BaseResponse {
	/**
	 * Primitive int, so a missing TotalRecords reads as 0 rather than null.
	 */
	private int mTotalRecords;
	/**
	 * Null until set; there is no add helper, so callers must assign a whole list or check for
	 * null.
	 */
	private List<DoctorSmallBean> mDoctors;
	/**
	 * Defaults to false when ResetData is absent.
	 */
	private boolean mResetData;
	/**
	 * Held as an unparsed string exactly as it arrives in the JSON.
	 */
	private String mLastSyncDate;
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
	 * @return the Doctors
	 */
	@JsonGetter("Doctors")
	@JsonWriteNullProperties
	public List<DoctorSmallBean> getDoctors() {
		return mDoctors;
	}
	/**
	 * @param doctors
	 *            the Doctors to set
	 */
	@JsonSetter("Doctors")
	public void setDoctors(List<DoctorSmallBean> doctors) {
		this.mDoctors = doctors;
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
