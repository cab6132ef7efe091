/*
 * Holds the filter and paging values for a doctor visit list query. Jackson 1.x getter and setter
 * annotations map each value to a PascalCase JSON key, so the m-prefixed Java field names never
 * reach the wire. Every field is a wrapper type, so a value that is never set stays null rather
 * than defaulting to zero or false. Each getter also carries @JsonWriteNullProperties, whose
 * default value asks Jackson to write null properties rather than drop them.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorVisitListRequest extends BaseRequest {

	/**
	 * The Long id fields from here to mAreaId act as optional filters; their setters store
	 * whatever they receive, null included, with no range or existence check.
	 */
	private Long mDepotId;
	private Integer mPageCount;
	private Integer mRecordsPerPage;
	private Long mFieldForceId;
	private Long mDoctorId;
	private Long mMarketId;
	private Long mSubMarketId;
	private Long mAreaId;
	/**
	 * Start and end dates travel as raw strings; nothing here parses them, checks their format or
	 * ensures the start comes before the end.
	 */
	private String mStartDate;
	private String mEndDate;
	/**
	 * Boolean rather than boolean, so the JSON can carry three states: true, false, or null when
	 * never set.
	 */
	private Boolean mPendingOnly;

	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long depotId) {
		this.mDepotId = depotId;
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

	@JsonGetter("RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage() {
		return mRecordsPerPage;
	}

	@JsonSetter("RecordsPerPage")
	public void setRecordsPerPage(Integer recordsPerPage) {
		this.mRecordsPerPage = recordsPerPage;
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

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long doctorId) {
		this.mDoctorId = doctorId;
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

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long subMarketId) {
		this.mSubMarketId = subMarketId;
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

	@JsonGetter("StartDate")
	@JsonWriteNullProperties
	public String getStartDate() {
		return mStartDate;
	}

	@JsonSetter("StartDate")
	public void setStartDate(String startDate) {
		this.mStartDate = startDate;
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

	@JsonGetter("PendingOnly")
	@JsonWriteNullProperties
	public Boolean getPendingOnly() {
		return mPendingOnly;
	}

	@JsonSetter("PendingOnly")
	public void setPendingOnly(Boolean pendingOnly) {
		this.mPendingOnly = pendingOnly;
	}

}
