/*
 * Carries boolean flags, several id filters, paging settings and a date range for an order list
 * query. Each value has an annotated setter and getter that Jackson 1.x binds to a PascalCase key.
 * Every field is a wrapper type, so any filter left unset stays null. The class stores what it is
 * given and applies no checks across fields.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetOrderListRequest extends BaseRequest {
	/**
	 * Three-state flag: true, false, or null when not set.
	 */
	private Boolean mPendingOnly;
	/**
	 * The explicit MPOOnly key matters here, since default bean naming on getMPOOnly would not
	 * keep this capitalisation.
	 */
	private Boolean mMPOOnly;
	private Integer mPageNumber; // Expected Page Number from Client e.g.1
	private Integer mTotalRecord; // Total Number of records on the server
	private Integer mRecordPerPage; // No of Record Expected Per Page
	private Long mAreaId;
	private Long mMarketId;
	private Long mChemistId;
	private Long mFieldForceId;
	private Long mDepotId;
	/**
	 * Dates are raw strings, with no parsing, format check or start-before-end check here.
	 */
	private String mEndDate;
	private String mStartDate;
	/**
	 * IsApproved and PendingOnly are separate flags, and nothing here stops a request from setting
	 * both to true.
	 */
	private Boolean mIsApproved;
	/**
	 * Sub-market is its own filter beside MarketId, and the class does not check that the two
	 * agree.
	 */
	private Long mSubMarketId;

	/**
	 * Unlike the other pairs, the setter comes before the getter here; Jackson pairs them by
	 * annotation name, so method order has no effect.
	 */
	@JsonSetter("PendingOnly")
	public void setPendingOnly(Boolean pendingOnly) {
		this.mPendingOnly = pendingOnly;
	}

	@JsonGetter("PendingOnly")
	@JsonWriteNullProperties
	public Boolean getPendingOnly() {
		return mPendingOnly;
	}

	@JsonGetter("MPOOnly")
	@JsonWriteNullProperties
	public Boolean getMPOOnly() {
		return mMPOOnly;
	}

	@JsonSetter("MPOOnly")
	public void setMPOOnly(Boolean mPOOnly) {
		this.mMPOOnly = mPOOnly;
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

	@JsonGetter("TotalRecord")
	@JsonWriteNullProperties
	public Integer getTotalRecord() {
		return mTotalRecord;
	}

	@JsonSetter("TotalRecord")
	public void setTotalRecord(Integer totalRecord) {
		this.mTotalRecord = totalRecord;
	}

	@JsonGetter("RecordPerPage")
	@JsonWriteNullProperties
	public Integer getRecordPerPage() {
		return mRecordPerPage;
	}

	@JsonSetter("RecordPerPage")
	public void setRecordPerPage(Integer recordPerPage) {
		this.mRecordPerPage = recordPerPage;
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

	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}

	@JsonSetter("MarketId")
	public void setMarketId(Long marketId) {
		this.mMarketId = marketId;
	}

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long chemistId) {
		this.mChemistId = chemistId;
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long fieldForceId) {
		this.mFieldForceId = fieldForceId;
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

	@JsonGetter("EndDate")
	@JsonWriteNullProperties
	public String getEndDate() {
		return mEndDate;
	}

	@JsonSetter("EndDate")
	public void setEndDate(String endDate) {
		this.mEndDate = endDate;
	}

	@JsonGetter("StartDate")
	@JsonWriteNullProperties
	public String getStartDate() {
		return mStartDate;
	}

	@JsonSetter("StartDate")
	public void setStartDate(String startDate) {
		this.mStartDate = startDate;
	}

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean isApproved) {
		this.mIsApproved = isApproved;
	}

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long subMarketId) {
		this.mSubMarketId = subMarketId;
	}

}
