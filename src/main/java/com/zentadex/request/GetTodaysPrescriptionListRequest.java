/*
 * Holds paging values and two boolean filters for a prescription list call, mapped to JSON names
 * through Jackson 1.x getter and setter annotations.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetTodaysPrescriptionListRequest extends BaseRequest{

	private Integer mRecordsPerPage;
	private Integer mPageCount;
	/**
	 * Both flags start as false, so they serialize as false until a caller sets them.
	 */
	private Boolean mMPOOnly=false;
	private Boolean mPendingOnly=false;

	@JsonGetter(value="RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage() {
		return mRecordsPerPage;
	}
	@JsonSetter(value="RecordsPerPage")
	public void setRecordsPerPage(Integer mRecordsPerPage) {
		this.mRecordsPerPage = mRecordsPerPage;
	}
	@JsonGetter(value="PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}
	@JsonSetter(value="PageCount")
	public void setPageCount(Integer mPageCount) {
		this.mPageCount = mPageCount;
	}
	
	
	@JsonSetter(value="MPOOnly")
	public void setMPOOnly(Boolean mMPOOnly) {
		this.mMPOOnly = mMPOOnly;
	}
	/**
	 * Returns primitive boolean, so after setMPOOnly(null) this getter throws NullPointerException
	 * when unboxing, while getPendingOnly passes a null straight through.
	 */
	@JsonGetter(value="MPOOnly")
	@JsonWriteNullProperties
	public boolean getMPOOnly() {
		return mMPOOnly;
	}
	@JsonGetter(value="PendingOnly")
	@JsonWriteNullProperties
	public Boolean getPendingOnly() {
		return mPendingOnly;
	}
	@JsonSetter(value="PendingOnly")
	public void setPendingOnly(Boolean mPendingOnly) {
		this.mPendingOnly = mPendingOnly;
	}


}
