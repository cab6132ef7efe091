/*
 * Maps a page number, a page size and a depot id to JSON keys for an area list query. Each key is
 * written as null when its field is unset.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetAreaListRequest extends BaseRequest {
    /**
     * Both paging values are boxed Integers with no range checks. The page size key here is
     * "RecordPerPage", singular, whereas the other list requests in this package use
     * "RecordsPerPage".
     */
    private Integer mPageNumber;
    private Integer mRecordPerPage;
    /**
     * The depot id is a boxed Long, so when it is left unset it is written as null.
     */
    private Long mDepotId;

    @JsonGetter("PageNumber")
    @JsonWriteNullProperties
    public Integer getPageNumber() {
        return mPageNumber;
    }

    @JsonSetter("PageNumber")
    public void setPageNumber(Integer mPageNumber) {
        this.mPageNumber = mPageNumber;
    }

    @JsonGetter("RecordPerPage")
    @JsonWriteNullProperties
    public Integer getRecordPerPage() {
        return mRecordPerPage;
    }

    @JsonSetter("RecordPerPage")
    public void setRecordPerPage(Integer mRecordPerPage) {
        this.mRecordPerPage = mRecordPerPage;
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
}
