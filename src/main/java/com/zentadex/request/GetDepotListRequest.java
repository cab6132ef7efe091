package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDepotListRequest extends BaseRequest {
    private String mLastSyncDate;
    private Integer mPageCount;
    private Integer mRecordsPerPage;

    /**
     * The getter writes "RecordsPerPage", but the setter reads "RecordPerPage", so the same value
     * has a different JSON name in each direction.
     */
    @JsonGetter("RecordsPerPage")
    @JsonWriteNullProperties
    public Integer getRecordsPerPage() {
        return mRecordsPerPage;
    }

    /**
     * Reading uses the singular name "RecordPerPage", which differs from the plural name the
     * getter writes.
     */
    @JsonSetter("RecordPerPage")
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
