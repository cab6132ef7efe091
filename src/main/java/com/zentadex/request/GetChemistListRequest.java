/*
 * Carries the paging and last-sync parameters of a chemist list query. Each field is written under
 * its @JsonGetter key, including as a null value when unset, and is read back through its
 * @JsonSetter.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetChemistListRequest extends BaseRequest {

    /**
     * Held as a String that is neither parsed nor validated, so its format is whatever the caller
     * supplies.
     */
    private String mLastSyncDate;
    /**
     * Boxed Integers, so unset paging values go out as null rather than 0. Neither value is
     * bounds-checked.
     */
    private Integer mRecordsPerPage;
    private Integer mPageCount;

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
