/*
 * Carries organisational filters (market, area, depot, market division, department and department
 * type) plus paging values for a training content list call. Every field has a getter and setter
 * annotated with the same JSON name. Every getter is marked for null writing, so a filter left
 * unset goes out as an explicit JSON null instead of vanishing from the body.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetTrainingContentListRequest extends BaseRequest{

	private Long mMarketId;
	/**
	 * DepartmentType is the only free-text filter; the others are numeric ids held as Long, so
	 * null means not set.
	 */
	private String mDepartmentType;
	private Long mAreaId;
	private Long mDepotId;
    private Long mMarketDivisionId;
    private Long mDepartmentId;
	/**
	 * Paging is sent as PageCount and RecordsPerPage. Both are Integer and stay null until set,
	 * since no default page or page size is applied here.
	 */
	private Integer mPageCount;
	private Integer mRecordsPerPage;
	
	@JsonGetter(value="DepartmentType")
	@JsonWriteNullProperties
	public String getDepartmentType() {
		return mDepartmentType;
	}
	@JsonSetter(value="DepartmentType")
	public void setDepartmentType(String mDepartmentType) {
		this.mDepartmentType = mDepartmentType;
	}
	
	@JsonGetter(value="MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}
	@JsonSetter(value="MarketId")
	public void setMarketId(Long mMarketId) {
		this.mMarketId = mMarketId;
	}
	@JsonGetter(value="AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}
	@JsonSetter(value="AreaId")
	public void setAreaId(Long mAreaId) {
		this.mAreaId = mAreaId;
	}
	@JsonGetter(value="DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}
	@JsonSetter(value="DepotId")
	public void setDepotId(Long mDepotId) {
		this.mDepotId = mDepotId;
	}
	@JsonGetter(value="MarketDivisionId")
	@JsonWriteNullProperties
	public Long getMarketDivisionId() {
		return mMarketDivisionId;
	}
	@JsonSetter(value="MarketDivisionId")
	public void setMarketDivisionId(Long mMarketDivisionId) {
		this.mMarketDivisionId = mMarketDivisionId;
	}
	@JsonGetter(value="DepartmentId")
	@JsonWriteNullProperties
	public Long getDepartmentId() {
		return mDepartmentId;
	}
	@JsonSetter(value="DepartmentId")
	public void setDepartmentId(Long mDepartmentId) {
		this.mDepartmentId = mDepartmentId;
	}
	@JsonGetter(value="PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}
	@JsonSetter(value="PageCount")
	public void setPageCount(Integer mPageCount) {
		this.mPageCount = mPageCount;
	}
	@JsonGetter(value="RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage() {
		return mRecordsPerPage;
	}
	@JsonSetter(value="RecordsPerPage")
	public void setRecordsPerPage(Integer mRecordsPerPage) {
		this.mRecordsPerPage = mRecordsPerPage;
	}
}
