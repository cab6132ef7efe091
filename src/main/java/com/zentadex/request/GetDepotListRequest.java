/*
 * Carries the paging and last-sync parameters of a depot list query. Each field is exposed under a
 * fixed JSON key and is written even when null.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDepotListRequest extends BaseRequest {
    /**
     * A String stored and written exactly as given, with no parsing.
     */
    private String mLastSyncDate;
    /**
     * Boxed, so an unset page count or page size serializes as null. Neither is range-checked
     * before being written.
     */
    private Integer mPageCount;
    private Integer mRecordsPerPage;

    @JsonGetter("RecordsPerPage")
    @JsonWriteNullProperties
    public Integer getRecordsPerPage() {
        return mRecordsPerPage;
    }

    @JsonSetter("RecordsPerPage")
    public void setRecordsPerPage(Integer mRecordPerPage) {
        this.mRecordsPerPage = mRecordPerPage;
    }

    @JsonGetter("PageCount")
    @JsonWriteNullProperties
    public Integer getPageCount() {
        return mPageCount;
    }

    @JsonSetter("PageCount")
    public void setPageCount(Integer mPageCount) {
        this.mPageCount = mPageCount;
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
