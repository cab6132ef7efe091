/*
 * Describes one entry of a tour plan: the sub-market to visit, by id and name, plus a quarter
 * type, from and to values, and whether the visit happened. Being Serializable lets it travel
 * inside a serialized TourPlanBean's detail list. Unknown JSON properties are skipped on read.
 */
package com.zentadex.response.beans;

import com.zentadex.utils.TourPlanQuarterType;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourPlanDetailsBean implements Serializable{
	private Long mTourPlanDetailsId;
	private Long mSubMarketId;
	private String mSubMarketName;
	/**
	 * IsVisited is a primitive boolean, so it reads false until set and is never written as null,
	 * even though its getter carries the null-writing annotation.
	 */
	private boolean mIsVisited;
	/**
	 * The quarter is held as a TourPlanQuarterType rather than a string, so its JSON form and the
	 * values accepted on read follow how Jackson maps that type.
	 */
	private TourPlanQuarterType mTourPlanQuarterType;
	/**
	 * From and To are kept as strings. Nothing here parses them or checks that From comes before
	 * To.
	 */
	private String mTourPlanFrom;
	private String mTourPlanTo;
	
	@JsonGetter("TourPlanTo")
	@JsonWriteNullProperties
	public String getTourPlanTo() {
		return mTourPlanTo;
	}
	@JsonSetter("TourPlanTo")
	public void setTourPlanTo(String mTourPlanTo) {
		this.mTourPlanTo = mTourPlanTo;
	}
	@JsonGetter("TourPlanFrom")
	@JsonWriteNullProperties
	public String getTourPlanFrom() {
		return mTourPlanFrom;
	}
	@JsonSetter("TourPlanFrom")
	public void setTourPlanFrom(String mTourPlanFrom) {
		this.mTourPlanFrom = mTourPlanFrom;
	}
	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}
	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long mSubMarketId) {
		this.mSubMarketId = mSubMarketId;
	}
	
	@JsonGetter("TourPlanQuarterType")
	@JsonWriteNullProperties
	public TourPlanQuarterType getTourPlanQuarterType() {
		return mTourPlanQuarterType;
	}
	@JsonSetter("TourPlanQuarterType")
	public void setTourPlanQuarterType(TourPlanQuarterType mTourPlanQuarterType) {
		this.mTourPlanQuarterType = mTourPlanQuarterType;
	}
	@JsonGetter("TourPlanDetailsId")
	@JsonWriteNullProperties
	public Long getTourPlanDetailsId() {
		return mTourPlanDetailsId;
	}
	@JsonSetter("TourPlanDetailsId")
	public void setTourPlanDetailsId(Long mTourPlanDetailsId) {
		this.mTourPlanDetailsId = mTourPlanDetailsId;
	}
	
	@JsonGetter("IsVisited")
	@JsonWriteNullProperties
	public boolean getIsVisited() {
		return mIsVisited;
	}
	@JsonSetter("IsVisited")
	public void setIsVisited(boolean mIsVisited) {
		this.mIsVisited = mIsVisited;
	}
	
	@JsonGetter("SubMarketName")
	@JsonWriteNullProperties
	public String getSubMarketName() {
		return mSubMarketName;
	}
	@JsonSetter("SubMarketName")
	public void setSubMarketName(String mSubMarketName) {
		this.mSubMarketName = mSubMarketName;
	}
	
	

}
