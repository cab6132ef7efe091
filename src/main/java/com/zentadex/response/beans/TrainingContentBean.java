/*
 * Holds one training content record as plain fields and maps each field to a PascalCase JSON
 * property through Jackson annotations, so the same names serve both reading a server response and
 * writing one. Every accessor only reads or writes its own field, with no validation, conversion
 * or cross-field rule, so callers see exactly what the JSON carried. Identifiers are boxed Long
 * and dates are kept as raw strings, so any of them can be null when a property is missing.
 * Implementing Serializable lets an instance travel where Java serialization is used, for example
 * in Android Bundle extras.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * JSON properties with no matching setter are skipped instead of failing the read, so extra fields
 * in a response do not break deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainingContentBean  implements Serializable {
	/**
	 * The five location and department identifiers are boxed, so an absent or JSON null value
	 * stays null instead of becoming 0.
	 */
	private Long mMarketId;
	private Long mAreaId;
	private Long mDepotId;
	private Long mMarketDivisionId;
	private Long mDepartmentId;
	/**
	 * Start and end dates are stored as the text that was received; nothing here parses them,
	 * checks their format, or checks that the start is not after the end.
	 */
	private String mTrainingContentEndDate;
	private String mTrainingContentStartDate;
	/**
	 * The video link is held as a plain string and is not checked as a URL.
	 */
	private String mVideoURL;
	private String mDescription;
	private String mContentTitle;
	private String mDepartmentType;
	/**
	 * Each level (market, area, depot, market division, department) has a name and a code beside
	 * its numeric id; nothing ties them together, so setting an id does not update its name or
	 * code.
	 */
	private String mMarketName;
	private String mMarketCode;
	private String mAreaName;
	private String mAreaCode;
	private String mDepotName;
	private String mDepotCode;
	private String mMarketDivisionCode;
	private String mMarketDivisionName;
	private String mDepartmentName;
	private String mDepartmentCode;
	/**
	 * Identifier of the content record itself, handled the same way as the location ids.
	 */
	private Long mTrainingContentId;
	
	
	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}
	/**
	 * The setter uses the same property name as the getter so that reading and writing share one
	 * key; if the two strings differed, a value read under one name would be written out under the
	 * other.
	 */
	@JsonSetter("MarketId")
	public void setMarketId(Long mMarketId) {
		this.mMarketId = mMarketId;
	}
	
	
	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}
	@JsonSetter("AreaId")
	public void setAreaId(Long mAreaId) {
		this.mAreaId = mAreaId;
	}
	
	
	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}
	@JsonSetter("DepotId")
	public void setDepotId(Long mDepotId) {
		this.mDepotId = mDepotId;
	}
	
	
	@JsonGetter("MarketDivisionId")
	@JsonWriteNullProperties
	public Long getMarketDivisionId() {
		return mMarketDivisionId;
	}
	@JsonSetter("MarketDivisionId")
	public void setMarketDivisionId(Long mMarketDivisionId) {
		this.mMarketDivisionId = mMarketDivisionId;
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
	

	
	@JsonGetter("TrainingContentEndDate")
	@JsonWriteNullProperties
	public String getTrainingContentEndDate() {
		return mTrainingContentEndDate;
	}
	@JsonSetter("TrainingContentEndDate")
	public void setTrainingContentEndDate(String mTrainingContentEndDate) {
		this.mTrainingContentEndDate = mTrainingContentEndDate;
	}
	
	
	@JsonGetter("TrainingContentStartDate")
	@JsonWriteNullProperties
	public String getTrainingContentStartDate() {
		return mTrainingContentStartDate;
	}
	@JsonSetter("TrainingContentStartDate")
	public void setTrainingContentStartDate(String mTrainingContentStartDate) {
		this.mTrainingContentStartDate = mTrainingContentStartDate;
	}
	
	
	@JsonGetter("VideoURL")
	@JsonWriteNullProperties
	public String getVideoURL() {
		return mVideoURL;
	}
	@JsonSetter("VideoURL")
	public void setVideoURL(String mVideoURL) {
		this.mVideoURL = mVideoURL;
	}
	
	
	@JsonGetter("Description")
	@JsonWriteNullProperties
	public String getDescription() {
		return mDescription;
	}
	@JsonSetter("Description")
	public void setDescription(String mDescription) {
		this.mDescription = mDescription;
	}
	
	
	@JsonGetter("ContentTitle")
	@JsonWriteNullProperties
	public String getContentTitle() {
		return mContentTitle;
	}
	@JsonSetter("ContentTitle")
	public void setContentTitle(String mContentTitle) {
		this.mContentTitle = mContentTitle;
	}
	
	
	/**
	 * Department type is free text; no fixed set of allowed values is enforced here.
	 */
	@JsonGetter("DepartmentType")
	@JsonWriteNullProperties
	public String getDepartmentType() {
		return mDepartmentType;
	}
	@JsonSetter("DepartmentType")
	public void setDepartmentType(String mDepartmentType) {
		this.mDepartmentType = mDepartmentType;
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
	
	
	@JsonGetter("MarketCode")
	@JsonWriteNullProperties
	public String getMarketCode() {
		return mMarketCode;
	}
	@JsonSetter("MarketCode")
	public void setMarketCode(String mMarketCode) {
		this.mMarketCode = mMarketCode;
	}
	
	
	@JsonGetter("AreaName")
	@JsonWriteNullProperties
	public String getAreaName() {
		return mAreaName;
	}
	@JsonSetter("AreaName")
	public void setAreaName(String mAreaName) {
		this.mAreaName = mAreaName;
	}
	
	
	@JsonGetter("AreaCode")
	@JsonWriteNullProperties
	public String getAreaCode() {
		return mAreaCode;
	}
	@JsonSetter("AreaCode")
	public void setAreaCode(String mAreaCode) {
		this.mAreaCode = mAreaCode;
	}
	
	
	@JsonGetter("DepotName")
	@JsonWriteNullProperties
	public String getDepotName() {
		return mDepotName;
	}
	@JsonSetter("DepotName")
	public void setDepotName(String mDepotName) {
		this.mDepotName = mDepotName;
	}
	
	
	@JsonGetter("DepotCode")
	@JsonWriteNullProperties
	public String getDepotCode() {
		return mDepotCode;
	}
	@JsonSetter("DepotCode")
	public void setDepotCode(String mDepotCode) {
		this.mDepotCode = mDepotCode;
	}
	
	
	@JsonGetter("MarketDivisionCode")
	@JsonWriteNullProperties
	public String getMarketDivisionCode() {
		return mMarketDivisionCode;
	}
	@JsonSetter("MarketDivisionCode")
	public void setMarketDivisionCode(String mMarketDivisionCode) {
		this.mMarketDivisionCode = mMarketDivisionCode;
	}
	
	
	@JsonGetter("MarketDivisionName")
	@JsonWriteNullProperties
	public String getMarketDivisionName() {
		return mMarketDivisionName;
	}
	@JsonSetter("MarketDivisionName")
	public void setMarketDivisionName(String mMarketDivisionName) {
		this.mMarketDivisionName = mMarketDivisionName;
	}
	
	
	@JsonGetter("DepartmentName")
	@JsonWriteNullProperties
	public String getDepartmentName() {
		return mDepartmentName;
	}
	@JsonSetter("DepartmentName")
	public void setDepartmentName(String mDepartmentName) {
		this.mDepartmentName = mDepartmentName;
	}
	
	
	@JsonGetter("DepartmentCode")
	@JsonWriteNullProperties
	public String getDepartmentCode() {
		return mDepartmentCode;
	}
	@JsonSetter("DepartmentCode")
	public void setDepartmentCode(String mDepartmentCode) {
		this.mDepartmentCode = mDepartmentCode;
	}
	
	
	/**
	 * Like the other ids, this returns null when the record carried no TrainingContentId.
	 */
	@JsonGetter("TrainingContentId")
	@JsonWriteNullProperties
	public Long getTrainingContentId() {
		return mTrainingContentId;
	}
	@JsonSetter("TrainingContentId")
	public void setTrainingContentId(Long mTrainingContentId) {
		this.mTrainingContentId = mTrainingContentId;
	}
}
