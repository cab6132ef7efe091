/*
 * Holds the paging pair and a last sync date for a promotional product list request; Jackson 1
 * maps each field to its capitalised JSON key through the annotated getter and setter.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetPromotionalProductListRequest extends BaseRequest {
	/**
	 * Neither paging value is checked, so a null, zero or negative page or size is passed on
	 * unchanged.
	 */
	private Integer mPageCount;
	private Integer mRecordsPerPage;
	private String mLastSyncDate;
	
	public GetPromotionalProductListRequest() {
		super();
	}

	@JsonGetter(value = "PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	@JsonSetter(value = "PageCount")
	public void setPageCount(Integer pageCount) {
		mPageCount = pageCount;
	}

	@JsonGetter(value = "RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage() {
		return mRecordsPerPage;
	}

	@JsonSetter(value = "RecordsPerPage")
	public void setRecordsPerPage(Integer recordsPerPage) {
		mRecordsPerPage = recordsPerPage;
	}

	@JsonGetter(value = "LastSyncDate")
	@JsonWriteNullProperties
	public String getLastSyncDate() {
		return mLastSyncDate;
	}

	@JsonSetter(value = "LastSyncDate")
	public void setLastSyncDate(String lastSyncDate) {
		mLastSyncDate = lastSyncDate;
	}
}
