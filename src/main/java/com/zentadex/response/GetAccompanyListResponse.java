/*
 * Carries a list of string key/value pairs along with a total record count, a reset flag and a
 * last-sync date string. The total is stored on its own and is not derived from the list size.
 * Unknown JSON properties are ignored on read.
 */
package com.zentadex.response;

import com.zentadex.utils.KeyValuePair;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAccompanyListResponse extends BaseResponse {
	
	/**
	 * This is a primitive int that defaults to 0, and nothing ties it to the list length.
	 */
	private int mTotalRecords;
	private List<KeyValuePair<String, String>> mAccompanyList;
	/**
	 * This is a primitive boolean, so it is false unless set.
	 */
	private boolean mResetData;
	/**
	 * The date is kept as a raw string, and no format is parsed or checked here.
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
	
	/**
	 * This getter, unlike the others, has no JsonWriteNullProperties, so a null list follows the
	 * mapper's own null handling.
	 */
	@JsonGetter("AccompanyList")
	public List<KeyValuePair<String, String>> getAccompanyList() {
		return mAccompanyList;
	}

	@JsonSetter("AccompanyList")
	public void setAccompanyList(List<KeyValuePair<String, String>> mAccompanyList) {
		this.mAccompanyList = mAccompanyList;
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
