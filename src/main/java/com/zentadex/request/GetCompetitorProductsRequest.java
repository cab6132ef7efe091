/*
 * Carries a competitor id together with paging and last-sync parameters for a competitor product
 * query. Each field maps to one JSON key through an annotated getter and setter pair. A key is
 * written with a null value when its field was never set.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetCompetitorProductsRequest extends BaseRequest {

    /**
     * A boxed Long, so when no competitor is chosen it is written as "CompetitorId": null rather
     * than 0.
     */
    private Long mCompetitorId;
    /**
     * Passed through as a String with no parsing, so its format is set by the caller.
     */
    private String mLastSyncDate;
    /**
     * Both paging values are boxed with no range checks, so a zero or negative size or count is
     * sent unchanged.
     */
    private Integer mRecordsPerPage;
    private Integer mPageCount;

    @JsonGetter("CompetitorId")
    @JsonWriteNullProperties
    public Long getCompetitorId() {
        return mCompetitorId;
    }

    @JsonSetter("CompetitorId")
    public void setCompetitorId(Long mCompetitorId) {
        this.mCompetitorId = mCompetitorId;
    }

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
