/*
 * Returns sample products as a list of BriefProductInfo under SampleProducts, together with
 * TotalRecords, ResetData and LastSyncDate. Each field has its own annotated getter and setter,
 * and nothing ties them together. A caller filling the response must therefore set the count, flag
 * and date alongside the list.
 */
package com.zentadex.response;

import com.zentadex.response.beans.BriefProductInfo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSampleProductListResponse extends BaseResponse {

	/**
	 * Defaults to 0 and is not taken from the list size.
	 */
	private int mTotalRecords;
	private List<BriefProductInfo> mSampleProducts;
	/**
	 * False until set; as a primitive, it is never written as null.
	 */
	private boolean mResetData;
	/**
	 * Kept as a plain String, with no parsing or format check here.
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

	@JsonGetter("SampleProducts")
	@JsonWriteNullProperties
	public List<BriefProductInfo> getSampleProducts() {
		return mSampleProducts;
	}

	@JsonSetter("SampleProducts")
	public void setSampleProducts(List<BriefProductInfo> mSampleProducts) {
		this.mSampleProducts = mSampleProducts;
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
