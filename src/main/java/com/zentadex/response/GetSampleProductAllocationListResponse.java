/*
 * Carries a list of SampleProductAllocationBean items with TotalCount and TotalPageCount under
 * matching JSON keys. Every field is filled only by its setter. With no constructor or add method,
 * the list and both counts start null and are written as null until set.
 */
package com.zentadex.response;

import com.zentadex.response.beans.SampleProductAllocationBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetSampleProductAllocationListResponse extends BaseResponse {

	/**
	 * Integer rather than int, which lets an unset count appear as null instead of 0.
	 */
	private Integer mTotalCount;
	private Integer mTotalPageCount;
	private List<SampleProductAllocationBean> mSampleProductAllocationList;

	@JsonGetter("TotalPageCount")
	@JsonWriteNullProperties
	public Integer getTotalPageCount() {
		return mTotalPageCount;
	}

	@JsonSetter("TotalPageCount")
	public void setTotalPageCount(Integer mTotalPageCount) {
		this.mTotalPageCount = mTotalPageCount;
	}

	@JsonGetter("TotalCount")
	@JsonWriteNullProperties
	public Integer getTotalCount() {
		return mTotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer mTotalCount) {
		this.mTotalCount = mTotalCount;
	}

	@JsonGetter("SampleProductAllocationList")
	@JsonWriteNullProperties
	public List<SampleProductAllocationBean> getSampleProductAllocationList() {
		return mSampleProductAllocationList;
	}

	/**
	 * Keeps the caller's list object as is; nothing checks its size against TotalCount.
	 */
	@JsonSetter("SampleProductAllocationList")
	public void setSampleProductAllocationList(
			List<SampleProductAllocationBean> mSampleProductAllocationList) {
		this.mSampleProductAllocationList = mSampleProductAllocationList;
	}
}
