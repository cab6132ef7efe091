package com.zentadex.response;

import com.zentadex.response.beans.CompetitorBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON properties are skipped on read, so extra fields sent by the server do not fail
 * deserialization of this response.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCompetitorsResponse extends BaseResponse {
	/**
	 * Null until set, and no add method exists here, so callers must check for null before
	 * iterating.
	 */
	private List<CompetitorBean> mCompetitors;
	/**
	 * A primitive int, so an absent TotalRecords reads as 0 and is always written, never null.
	 */
	private int mTotalRecords;
	/**
	 * Defaults to false when the JSON omits ResetData.
	 */
	private boolean mResetData;
	/**
	 * Kept as the raw string from the JSON; no date parsing is done here.
	 */
	private String mLastSyncDate;
	
	/**
	 * @return the Competitors
	 */
	@JsonGetter("Competitors")
	@JsonWriteNullProperties
	public List<CompetitorBean> getCompetitors() {
		return mCompetitors;
	}
	/**
	 * @param competitors
	 *            the Competitors to set
	 */
	@JsonSetter("Competitors")
	public void setCompetitors(List<CompetitorBean> competitors) {
		this.mCompetitors = competitors;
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
