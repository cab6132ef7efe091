package com.zentadex.response;

import com.zentadex.response.beans.DepotBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * The Class GetDepotListResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDepotListResponse extends BaseResponse {
	
	/** The m depot list. */
	private List<DepotBean> mDepotList;
	
	/** The m total depot count. */
	private int mTotalDepotCount;
	
	/** The m reset data. */
	private boolean mResetData;
	
	/** The m last sync date. */
	private String mLastSyncDate;

	/**
	 * Gets the depot list.
	 *
	 * @return the DepotList
	 */
	@JsonProperty("DepotList")
	@JsonWriteNullProperties
	public List<DepotBean> getDepotList() {
		// Returns the live list, not a copy; callers that modify it change this response.
		return mDepotList;
	}

	/**
	 * Sets the depot list.
	 *
	 * @param depotList the DepotList to set
	 */
	@JsonSetter("DepotList")
	public void setDepotList(List<DepotBean> depotList) {
		this.mDepotList = depotList;
	}

	/**
	 * Gets the total depot count.
	 *
	 * @return the TotalDepotCount
	 */
	@JsonGetter("TotalDepotCount")
	@JsonWriteNullProperties
	public int getTotalDepotCount() {
		return mTotalDepotCount;
	}

	/**
	 * Sets the total depot count.
	 *
	 * @param totalDepotCount the TotalDepotCount to set
	 */
	@JsonSetter("TotalDepotCount")
	public void setTotalDepotCount(int totalDepotCount) {
		this.mTotalDepotCount = totalDepotCount;
	}

	/**
	 * Gets the reset data.
	 *
	 * @return the ResetData
	 */
	@JsonGetter("ResetData")
	@JsonWriteNullProperties
	public boolean getResetData() {
		return mResetData;
	}

	/**
	 * Sets the reset data.
	 *
	 * @param resetData the ResetData to set
	 */
	@JsonSetter("ResetData")
	public void setResetData(boolean resetData) {
		this.mResetData = resetData;
	}

	/**
	 * Gets the last sync date.
	 *
	 * @return the LastSyncDate
	 */
	@JsonGetter("LastSyncDate")
	@JsonWriteNullProperties
	public String getLastSyncDate() {
		return mLastSyncDate;
	}

	/**
	 * Sets the last sync date.
	 *
	 * @param lastSyncDate the LastSyncDate to set
	 */
	@JsonSetter("LastSyncDate")
	public void setLastSyncDate(String lastSyncDate) {
		this.mLastSyncDate = lastSyncDate;
	}
	
	/**
	 * Adds the depot bean.
	 *
	 * @param bean the bean
	 */
	@JsonIgnore
	public void addDepotList(DepotBean bean){
		// Creates the list lazily so that the first add works on a response whose list was never
		// set.
		if(mDepotList == null){
			mDepotList = new ArrayList<DepotBean>();
		}
		// Duplicates and null beans are appended as given. TotalDepotCount is not updated here and
		// must be set separately.
		mDepotList.add(bean);
	}
	
}
