/*
 * Holds a product id and the paging pair for a sample stock list request, exposed to Jackson 1
 * through annotated getters and setters that map each field to a capitalised key.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonPropertyOrder(value = {"SampleStockList", "TotalCount", "TotalPageCount"})
public class GetSampleStockListRequest extends BaseRequest {
    // Paging values pass through unchecked as boxed integers.
    private Integer mPageCount;
    private Integer mRecordsPerPage;
    private Long mProductId;

    public GetSampleStockListRequest() {
        super();
    }

    // Each getter keeps its key in the output with a null value when the field is unset.
    @JsonGetter(value = "ProductId")
    @JsonWriteNullProperties
    public Long getProductId() {
        return mProductId;
    }

    @JsonSetter(value = "ProductId")
    public void setProductId(Long productId) {
        mProductId = productId;
    }

    @JsonGetter(value = "PageCount")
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
}
