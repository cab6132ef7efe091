/*
 * Carries promotional products as a list of BriefProductInfo under PromotionalProducts, plus
 * TotalRecords, ResetData and LastSyncDate keys, each filled through its own setter. It has the
 * same field shape as the product and sample product list responses, and skips unknown incoming
 * keys on read.
 */
package com.zentadex.response;

import com.zentadex.response.beans.BriefProductInfo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPromotionalProductListResponse extends BaseResponse {

	/**
	 * A primitive int that defaults to 0; the caller sets it, and it is not computed from the
	 * list.
	 */
	private int mTotalRecords;
	private List<BriefProductInfo> mPromotionalProducts;
	/**
	 * A primitive boolean: false until set, and never written as null.
	 */
	private boolean mResetData;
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

	@JsonGetter("PromotionalProducts")
	@JsonWriteNullProperties
	public List<BriefProductInfo> getPromotionalProducts() {
		return mPromotionalProducts;
	}

	@JsonSetter("PromotionalProducts")
	public void setPromotionalProducts(
			List<BriefProductInfo> mPromotionalProducts) {
		this.mPromotionalProducts = mPromotionalProducts;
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
