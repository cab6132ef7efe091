/*
 * Returns a list of ProductBean items with a TotalRecords count, a ResetData flag and a
 * LastSyncDate string under matching JSON keys. All four are independent fields filled by their
 * own setters. Nothing here links the count to the list or the flag to the date, and unknown
 * incoming keys are ignored.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ProductBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductListResponse extends BaseResponse {
	
	private List<ProductBean> mProducts;
	private int mTotalRecords;
	/**
	 * Defaults to false and is always written as true or false. LastSyncDate, by contrast, is a
	 * String held as given and stays null until set.
	 */
	private boolean mResetData;
	private String mLastSyncDate;

	@JsonGetter("Products")
	@JsonWriteNullProperties
	public List<ProductBean> getProducts() {
		return mProducts;
	}

	@JsonSetter("Products")
	public void setProducts(List<ProductBean> mProducts) {
		this.mProducts = mProducts;
	}

	@JsonGetter("TotalRecords")
	@JsonWriteNullProperties
	public int getTotalRecords() {
		return mTotalRecords;
	}

	@JsonSetter("TotalRecords")
	public void setTotalRecords(int mTotalRecords) {
		this.mTotalRecords = mTotalRecords;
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
