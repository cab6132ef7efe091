/*
 * Carries the paging pair plus product, month and year filters for a sample product allocation
 * list request. Jackson 1 reads and writes every field only through its annotated getter and
 * setter under a capitalised key. Each getter writes null for an unset value instead of dropping
 * the key.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetSampleProductAllocationListRequest extends BaseRequest {
	private Integer mPageCount;
	private Integer mRecordsPerPage;
	/**
	 * Boxed so an absent product filter is sent as ProductId null rather than zero.
	 */
	private Long mProductId;
	/**
	 * Month and year are independent boxed values; nothing here requires both to be set together
	 * or checks their range.
	 */
	private Integer mMonth;
	private Integer mYear;

	public GetSampleProductAllocationListRequest() {
		super();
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

	@JsonGetter(value = "ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter(value = "ProductId")
	public void setProductId(Long productId) {
		mProductId = productId;
	}

	@JsonGetter(value = "Month")
	@JsonWriteNullProperties
	public Integer getMonth() {
		return mMonth;
	}

	@JsonSetter(value = "Month")
	public void setMonth(Integer month) {
		mMonth = month;
	}

	@JsonGetter(value = "Year")
	@JsonWriteNullProperties
	public Integer getYear() {
		return mYear;
	}

	@JsonSetter(value = "Year")
	public void setYear(Integer year) {
		mYear = year;
	}
}
