/*
 * Carries paging settings and a last sync date for an institute list query, mapped by Jackson
 * annotations to the PageNumber, RecordPerPage and LastSyncDate keys.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetInstituteListRequest extends BaseRequest {
	/**
	 * The page keys here are PageNumber and the singular RecordPerPage, not the PageCount and
	 * RecordsPerPage pair used by the department request.
	 */
	private Integer mPageNumber;
	private Integer mRecordPerPage;
	/**
	 * Kept as a string, so any date format passes through untouched.
	 */
	private String mLastSyncDate;

	@JsonGetter("PageNumber")
	@JsonWriteNullProperties
	public Integer getPageNumber() {
		return mPageNumber;
	}

	@JsonSetter("PageNumber")
	public void setPageNumber(Integer pageNumber) {
		this.mPageNumber = pageNumber;
	}

	@JsonGetter("RecordPerPage")
	@JsonWriteNullProperties
	public Integer getRecordPerPage() {
		return mRecordPerPage;
	}

	@JsonSetter("RecordPerPage")
	public void setRecordPerPage(Integer recordPerPage) {
		this.mRecordPerPage = recordPerPage;
	}

	@JsonGetter("LastSyncDate")
	@JsonWriteNullProperties
	public String getLastSyncDate() {
		return mLastSyncDate;
	}

	@JsonSetter("LastSyncDate")
	public void setLastSyncDate(String lastSyncDate) {
		this.mLastSyncDate = lastSyncDate;
	}

}
