/*
 * Carries a last sync point and paging settings for an institute department query, each mapped to
 * its JSON key by annotated accessors.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetInstituteDepartmentsRequest extends BaseRequest {
	/**
	 * Unlike the string LastSyncDate of the institute list request, this one is a Long, so the
	 * JSON value is a number; this class does not fix its unit.
	 */
	private Long mLastSyncDate;
	private Integer mRecordsPerPage;
	private Integer mPageCount;

	@JsonGetter("LastSyncDate")
	@JsonWriteNullProperties
	public Long getLastSyncDate() {
		return mLastSyncDate;
	}

	@JsonSetter("LastSyncDate")
	public void setLastSyncDate(Long lastSyncDate) {
		this.mLastSyncDate = lastSyncDate;
	}

	@JsonGetter("RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage() {
		return mRecordsPerPage;
	}

	@JsonSetter("RecordsPerPage")
	public void setRecordsPerPage(Integer recordsPerPage) {
		this.mRecordsPerPage = recordsPerPage;
	}

	@JsonGetter("PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	@JsonSetter("PageCount")
	public void setPageCount(Integer pageCount) {
		this.mPageCount = pageCount;
	}

}
