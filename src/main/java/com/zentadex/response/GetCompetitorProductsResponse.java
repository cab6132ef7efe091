/*
 * Carries a list of competitor product beans along with a total record count, a reset flag and a
 * last-sync date string, each under its own JSON key. The count is set on its own and is not
 * derived from the list. Unknown JSON properties are skipped on read.
 */
package com.zentadex.response;

import com.zentadex.response.beans.CompetitorProductBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCompetitorProductsResponse extends BaseResponse {
	
	/**
	 * This is a primitive int, so it reads 0 when never set, and nothing ties it to the list
	 * length.
	 */
	private int mTotalRecords;
	private List<CompetitorProductBean> mCompetitorProducts;
	/**
	 * This is a primitive boolean, so it is false unless a caller or the JSON sets it.
	 */
	private boolean mResetData;
	/**
	 * The date is held as a plain string, and no date format is parsed or validated here.
	 */
	private String mLastSyncDate;
	
	@JsonGetter("TotalRecords")
	@JsonWriteNullProperties
	public int getTotalRecords() {
		return mTotalRecords;
	}

	@JsonSetter("TotalRecords")
	public void setTotalRecords(int mTotalRecords) {
		this.mTotalRecords = mTotalRecords;
	}
	
	@JsonGetter("CompetitorProducts")
	@JsonWriteNullProperties
	public List<CompetitorProductBean> getCompetitorProducts() {
		return mCompetitorProducts;
	}

	@JsonSetter("CompetitorProducts")
	public void setCompetitorProducts(List<CompetitorProductBean> mCompetitorProducts) {
		this.mCompetitorProducts = mCompetitorProducts;
	}
	
	@JsonGetter("ResetData")
	@JsonWriteNullProperties
	public boolean getResetData() {
		return mResetData;
	}
	
	@JsonSetter("ResetData")
	public void setResetData(boolean mResetData) {
		this.mResetData = mResetData;
	}
	
	@JsonGetter("LastSyncDate")
	@JsonWriteNullProperties
	public String getLastSyncDate() {
		return mLastSyncDate;
	}

	@JsonSetter("LastSyncDate")
	public void setLastSyncDate(String mLastSyncDate) {
		this.mLastSyncDate = mLastSyncDate;
	}
}
