/*
 * Holds the filters for a paginated prescription campaign list request, serialized with Jackson 1
 * through annotated accessor pairs that map each field to a capitalised JSON key. Product id, date
 * range, search text and last sync date are all optional as shown, since none is checked or given
 * a default and each getter writes null when unset.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Lets deserialization skip JSON keys this class does not declare.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPrescriptionCampaignListRequest extends BaseRequest {
	private Long mProductId;
	/**
	 * Dates are kept as raw strings and this class neither parses nor compares them; any format
	 * rule or ordering between start and end is left to whatever reads the request.
	 */
	private String mEndDate;
	private String mStartDate;
	private String mSearchKey;
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	private String mLastSyncDate;

	public GetPrescriptionCampaignListRequest() {
		super();
	}

	/**
	 * Boxed Long, so an absent product filter is written as ProductId null rather than as zero.
	 */
	@JsonGetter(value = "ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter(value = "ProductId")
	public void setProductId(Long productId) {
		mProductId = productId;
	}

	@JsonGetter(value = "EndDate")
	@JsonWriteNullProperties
	public String getEndDate() {
		return mEndDate;
	}

	@JsonSetter(value = "EndDate")
	public void setEndDate(String endDate) {
		mEndDate = endDate;
	}

	@JsonGetter(value = "StartDate")
	@JsonWriteNullProperties
	public String getStartDate() {
		return mStartDate;
	}

	@JsonSetter(value = "StartDate")
	public void setStartDate(String startDate) {
		mStartDate = startDate;
	}

	@JsonGetter(value = "SearchKey")
	@JsonWriteNullProperties
	public String getSearchKey() {
		return mSearchKey;
	}

	@JsonSetter(value = "SearchKey")
	public void setSearchKey(String searchKey) {
		mSearchKey = searchKey;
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

	@JsonGetter(value = "PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	@JsonSetter(value = "PageCount")
	public void setPageCount(Integer pageCount) {
		mPageCount = pageCount;
	}

	@JsonGetter(value = "LastSyncDate")
	@JsonWriteNullProperties
	public String getLastSyncDate() {
		return mLastSyncDate;
	}

	@JsonSetter(value = "LastSyncDate")
	public void setLastSyncDate(String lastSyncDate) {
		mLastSyncDate = lastSyncDate;
	}
}
