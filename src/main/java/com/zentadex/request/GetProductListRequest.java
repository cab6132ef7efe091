/*
 * Holds the paging pair and a last sync date for a product list request, mapped by Jackson 1 to
 * the RecordsPerPage, PageCount and LastSyncDate keys through annotated accessors.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetProductListRequest extends BaseRequest {
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	private String mLastSyncDate;
	
	public GetProductListRequest() {
		super();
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

	@JsonGetter(value = "PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	@JsonSetter(value = "PageCount")
	public void setPageCount(Integer pageCount) {
		mPageCount = pageCount;
	}

	/**
	 * The sync date is passed through as an unparsed string and is written as null when never set.
	 */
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
