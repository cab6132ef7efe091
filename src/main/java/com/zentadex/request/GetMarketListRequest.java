/*
 * Carries paging settings plus optional depot, area and market type ids for a market list query.
 * Each value has a getter and setter pair that Jackson 1.x binds to a PascalCase key, and every
 * field is a wrapper type, so unset values stay null.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetMarketListRequest extends BaseRequest {
	/**
	 * Paging uses the RecordPerPage and PageNumber keys, and nothing checks that either value is
	 * positive.
	 */
	private Integer mRecordPerPage;
	private Integer mPageNumber;
	/**
	 * The three ids are independent; the class does not check that a given area belongs to the
	 * given depot.
	 */
	private Long mDepotId;
	private Long mAreaId;
	private Long mMarketTypeId;

	@JsonGetter("RecordPerPage")
	@JsonWriteNullProperties
	public Integer getRecordPerPage() {
		return mRecordPerPage;
	}

	@JsonSetter("RecordPerPage")
	public void setRecordPerPage(Integer recordPerPage) {
		this.mRecordPerPage = recordPerPage;
	}

	@JsonGetter("PageNumber")
	@JsonWriteNullProperties
	public Integer getPageNumber() {
		return mPageNumber;
	}

	@JsonSetter("PageNumber")
	public void setPageNumber(Integer pageNumber) {
		this.mPageNumber = pageNumber;
	}

	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long depotId) {
		this.mDepotId = depotId;
	}

	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}

	@JsonSetter("AreaId")
	public void setAreaId(Long areaId) {
		this.mAreaId = areaId;
	}

	@JsonGetter("MarketTypeId")
	@JsonWriteNullProperties
	public Long getMarketTypeId() {
		return mMarketTypeId;
	}

	@JsonSetter("MarketTypeId")
	public void setMarketTypeId(Long marketTypeId) {
		this.mMarketTypeId = marketTypeId;
	}

}
