/*
 * Carries the filters of a doctor list query, which are depot, area, market and sub-market ids,
 * plus paging and last-sync parameters. Each getter's @JsonGetter name fixes the JSON key, and
 * @JsonWriteNullProperties keeps unset fields in the output as null values. The setters store
 * values unchanged, with no checks between the ids.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorListRequest extends BaseRequest {

    /**
     * Each id is a boxed Long, so any id left unset is written as null rather than 0. No check
     * ties an area to its depot or a market to its area, so any combination is sent as given.
     */
    private Long mDepotId;
    private Long mAreaId;
    private Long mMarketId;
    /**
     * A String passed through without parsing, so the caller decides its format.
     */
    private String mLastSyncDate;
    /**
     * Paging values are boxed with no bounds, so null, zero or negative values are written
     * unchanged.
     */
    private Integer mRecordsPerPage;
    private Integer mPageCount;
    private Long mSubMarketId;


    /**
     * Written under "SubMarketId", null when unset, in the same way as the other ids.
     */
    @JsonGetter("SubMarketId")
    @JsonWriteNullProperties
    public Long getSubMarketId() {
        return mSubMarketId;
    }

    @JsonSetter
    public void setSubMarketId(Long mSubMarketId) {
        this.mSubMarketId = mSubMarketId;
    }

    @JsonGetter("MarketId")
    @JsonWriteNullProperties
    public Long getMarketId() {
        return mMarketId;
    }

    @JsonSetter("MarketId")
    public void setMarketId(Long mMarketId) {
        this.mMarketId = mMarketId;
    }

    @JsonGetter("AreaId")
    @JsonWriteNullProperties
    public Long getAreaId() {
        return mAreaId;
    }

    @JsonSetter("AreaId")
    public void setAreaId(Long mAreaId) {
        this.mAreaId = mAreaId;
    }

    @JsonGetter("DepotId")
    @JsonWriteNullProperties
    public Long getDepotId() {
        return mDepotId;
    }

    @JsonSetter("DepotId")
    public void setDepotId(Long mDepotId) {
        this.mDepotId = mDepotId;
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
