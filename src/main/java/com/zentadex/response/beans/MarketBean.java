/*
 * A JSON bean for a market record: its own id, code, display code, serial number, name, approval
 * and active flags, and the ids of its depot, area, market type and department. Each getter and
 * setter pair binds a fixed JSON key to a private field. Unknown input keys are ignored. All
 * fields are object types, so any value never set comes out as JSON null.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MarketBean {

	/**
	 * Every id and link field is a boxed Long, so a market with no depot, area, type or department
	 * link holds null for that link instead of 0.
	 */
	private Long mMarketID;
	private Boolean mIsApproved;
	private String mCode;
	private String mMarketName;
	private Long mSerial;
	private String mDisplayCode;
	private Boolean mIsActive;
	private Long mDepotID;
	private Long mAreaID;
	private Long mMarketTypeId;
	private Long mDepartmentId;
	
	/**
	 * The key is spelled "MarketID", with an upper-case "ID", while the later keys "MarketTypeId"
	 * and "DepartmentId" use "Id". Incoming JSON must match each spelling exactly.
	 */
	@JsonGetter("MarketID")
	@JsonWriteNullProperties
	public Long getMarketID() {
		return mMarketID;
	}
	
	@JsonSetter("MarketID")
	public void setMarketID(Long mMarketID) {
		this.mMarketID = mMarketID;
	}
	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}
	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean mIsApproved) {
		this.mIsApproved = mIsApproved;
	}
	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode() {
		return mCode;
	}
	@JsonSetter("Code")
	public void setCode(String mCode) {
		this.mCode = mCode;
	}
	@JsonGetter("MarketName")
	@JsonWriteNullProperties	
	public String getMarketName() {
		return mMarketName;
	}	
	@JsonSetter("MarketName")
	public void setMarketName(String mMarketName) {
		this.mMarketName = mMarketName;
	}
	/**
	 * Serial is a separate boxed number from the id and the codes. This bean does not validate it
	 * or relate it to them.
	 */
	@JsonGetter("Serial")
	@JsonWriteNullProperties
	public Long getSerial() {
		return mSerial;
	}
	@JsonSetter("Serial")
	public void setSerial(Long mSerial) {
		this.mSerial = mSerial;
	}
	/**
	 * The display code is kept apart from Code. Each is stored and written exactly as set.
	 */
	@JsonGetter("DisplayCode")
	@JsonWriteNullProperties
	public String getDisplayCode() {
		return mDisplayCode;
	}
	@JsonSetter("DisplayCode")
	public void setDisplayCode(String mDisplayCode) {
		this.mDisplayCode = mDisplayCode;
	}
	@JsonGetter("IsActive")
	@JsonWriteNullProperties
	public Boolean getIsActive() {
		return mIsActive;
	}
	@JsonSetter("IsActive")
	public void setIsActive(Boolean mIsActive) {
		this.mIsActive = mIsActive;
	}
	/**
	 * The depot and area keys use the "ID" spelling, matching "MarketID".
	 */
	@JsonGetter("DepotID")
	@JsonWriteNullProperties
	public Long getDepotID() {
		return mDepotID;
	}
	@JsonSetter("DepotID")
	public void setDepotID(Long mDepotID) {
		this.mDepotID = mDepotID;
	}
	@JsonGetter("AreaID")
	@JsonWriteNullProperties
	public Long getAreaID() {
		return mAreaID;
	}
	@JsonSetter("AreaID")
	public void setAreaID(Long mAreaID) {
		this.mAreaID = mAreaID;
	}
	@JsonGetter("MarketTypeId")
	@JsonWriteNullProperties
	public Long getMarketTypeId() {
		return mMarketTypeId;
	}
	@JsonSetter("MarketTypeId")
	public void setMarketTypeId(Long mMarketTypeId) {
		this.mMarketTypeId = mMarketTypeId;
	}
	@JsonGetter("DepartmentId")
	@JsonWriteNullProperties
	public Long getDepartmentId() {
		return mDepartmentId;
	}
	@JsonSetter("DepartmentId")
	public void setDepartmentId(Long mDepartmentId) {
		this.mDepartmentId = mDepartmentId;
	}
	
	
	
}
