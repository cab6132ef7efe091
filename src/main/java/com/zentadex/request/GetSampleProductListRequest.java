/*
 * Holds the paging pair and a last sync date for a sample product list request, each mapped by
 * Jackson 1 to a capitalised JSON key through its annotated accessors.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetSampleProductListRequest extends BaseRequest {
	private Integer mPageCount;
	private Integer mRecordsPerPage;
	private String mLastSyncDate;

	public GetSampleProductListRequest() {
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

	/**
	 * The sync date is passed through unparsed and written as LastSyncDate null when never set.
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
