/*
 * Carries paging settings and an area manager id for a field forces info query, each mapped to a
 * PascalCase JSON key by Jackson 1.x annotations.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetFieldForcesInfoRequest extends BaseRequest {
    /**
     * Uses the RecordsPerPage and PageCount keys, while some other requests here use RecordPerPage
     * and PageNumber, so the spelling must match what each endpoint reads.
     */
    private Integer mRecordsPerPage;
    private Integer mPageCount;
    /**
     * A wrapper type, so a null id stays distinct from zero.
     */
    private Long mAreaMgrId;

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

    @JsonGetter("AreaMgrId")
    @JsonWriteNullProperties
    public Long getAreaMgrId() {
        return mAreaMgrId;
    }

    @JsonSetter("AreaMgrId")
    public void setAreaMgrId(Long areaMgrId) {
        this.mAreaMgrId = areaMgrId;
    }
}
