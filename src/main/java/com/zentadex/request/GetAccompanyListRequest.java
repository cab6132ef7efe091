/*
 * Carries paging and last-sync parameters for an accompany list query, plus an area manager id.
 * Each value is mapped to a JSON key by an annotated getter and setter pair, and every key is
 * written even when its value is null.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetAccompanyListRequest extends BaseRequest {


    /**
     * Kept as a String, so the date is written exactly as the caller formatted it; nothing here
     * parses or checks it.
     */
    private String mLastSyncDate;
    /**
     * Page size and page count are boxed, so leaving them unset sends null keys rather than zeros.
     * No bounds are applied, so zero or negative values go out as given.
     */
    private Integer mRecordsPerPage;
    private Integer mPageCount;
    /**
     * Written under "AreaMgrId", or as null when no id has been set.
     */
    private Long mAreaMgrId;

    @JsonGetter("RecordsPerPage")
    @JsonWriteNullProperties
    public Integer getRecordsPerPage() {
        return mRecordsPerPage;
    }

    @JsonSetter("RecordsPerPage")
    public void setRecordsPerPage(Integer mRecordsPerPage) {
        this.mRecordsPerPage = mRecordsPerPage;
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

    @JsonGetter("AreaMgrId")
    @JsonWriteNullProperties
    public Long getAreaMgrId() {
        return mAreaMgrId;
    }

    @JsonSetter("AreaMgrId")
    public void setAreaMgrId(Long mAreaMgrId) {
        this.mAreaMgrId = mAreaMgrId;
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
