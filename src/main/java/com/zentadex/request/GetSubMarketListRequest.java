/*
 * Carries the paging and filter values for a sub-market list call as a Jackson 1.x bean. Each
 * private field is reached through a getter/setter pair, and the @JsonGetter and @JsonSetter
 * annotations give the PascalCase JSON name used in both directions, so renaming a Java method
 * does not change the wire format.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetSubMarketListRequest extends BaseRequest{

	private Long mMarketId;
	private Integer mRecordPerPage;
	private Integer mPageNumber;
	private Long mDepotId;
	private Long mAreaId;
	
	@JsonGetter(value="RecordPerPage")
	@JsonWriteNullProperties
	public Integer getRecordPerPage() {
		return mRecordPerPage;
	}
	@JsonSetter(value="RecordPerPage")
	public void setRecordPerPage(Integer mRecordPerPage) {
		this.mRecordPerPage = mRecordPerPage;
	}
	@JsonGetter(value="PageNumber")
	@JsonWriteNullProperties
	public Integer getPageNumber() {
		return mPageNumber;
	}
	@JsonSetter(value="PageNumber")
	public void setPageNumber(Integer mPageNumber) {
		this.mPageNumber = mPageNumber;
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
	
	@JsonGetter(value="DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}
	@JsonSetter(value="DepotId")
	public void setDepotId(Long mDepotId) {
		this.mDepotId = mDepotId;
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
}
