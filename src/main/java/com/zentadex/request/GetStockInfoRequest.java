/*
 * Holds the paging pair plus product and depot filters for a stock info request, mapped by Jackson
 * 1 to capitalised JSON keys through each field's getter and setter. Unset fields are written as
 * null, and none is validated here.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetStockInfoRequest extends BaseRequest {
    private Integer mPageCount;
    private Integer mRecordsPerPage;
    private Long mProductId;
    /**
     * Boxed so a request without a depot filter sends DepotId null instead of zero.
     */
    private Long mDepotId;

    public GetStockInfoRequest() {
        super();
    }

    /**
     * JsonProperty here names the PageCount key the same way the other getters' JsonGetter does,
     * and it matches the setter's JsonSetter name so the value round-trips.
     */
    @JsonProperty(value = "PageCount")
    @JsonWriteNullProperties
    public Integer getPageCount() {
        return mPageCount;
    }

    @JsonSetter(value = "PageCount")
    public void setPageCount(Integer pageCount) {
        mPageCount = pageCount;
    }

    @JsonGetter(value = "RecordsPerPage")
    @JsonWriteNullProperties
    public Integer getRecordsPerPage() {
        return mRecordsPerPage;
    }

    @JsonSetter(value = "RecordsPerPage")
    public void setRecordsPerPage(Integer recordsPerPage) {
        mRecordsPerPage = recordsPerPage;
    }

    @JsonGetter(value = "ProductId")
    @JsonWriteNullProperties
    public Long getProductId() {
        return mProductId;
    }

    @JsonSetter(value = "ProductId")
    public void setProductId(Long productId) {
        mProductId = productId;
    }

    @JsonGetter(value = "DepotId")
    @JsonWriteNullProperties
    public Long getDepotId() {
        return mDepotId;
    }

    @JsonSetter(value = "DepotId")
    public void setDepotId(Long depotId) {
        mDepotId = depotId;
    }
}
