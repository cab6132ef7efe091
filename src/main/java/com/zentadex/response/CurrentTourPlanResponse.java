/*
 * Carries a list of tour plan beans together with two Boolean flags and the year and month the
 * plan is for. Each field maps to its own JSON key beside the inherited status fields. All five
 * fields are boxed or reference types, so any of them may be null, and the getters still write
 * those nulls. Unknown JSON properties are skipped on read.
 */
package com.zentadex.response;

import com.zentadex.response.beans.TourPlanBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrentTourPlanResponse extends BaseResponse implements Serializable{
	
	/**
	 * The list is stored as passed, with no copy and no null check.
	 */
	private List<TourPlanBean> mTourPlans;
	/**
	 * These are boxed Booleans, so each one has three states: true, false, or null when never set.
	 */
	private Boolean mCurrentMonthEnabled;
	private Boolean mIsApproved;
	/**
	 * Year and month are stored as separate Integers with no range check, so a value such as 13 is
	 * kept as given.
	 */
	private Integer mPlanForYear;
	private Integer mPlanForMonth;
	
	@JsonGetter("TourPlans")
	@JsonWriteNullProperties
	public List<TourPlanBean> getTourPlans() {
		return mTourPlans;
	}
	
	@JsonSetter("TourPlans")
	public void setTourPlans(List<TourPlanBean> mTourPlans) {
		this.mTourPlans = mTourPlans;
	}
	
	@JsonGetter("CurrentMonthEnabled")
	@JsonWriteNullProperties
	public Boolean getCurrentMonthEnabled() {
		return mCurrentMonthEnabled;
	}
	
	@JsonSetter("CurrentMonthEnabled")
	public void setCurrentMonthEnabled(Boolean mCurrentMonthEnabled) {
		this.mCurrentMonthEnabled = mCurrentMonthEnabled;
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

	@JsonGetter("PlanForYear")
	@JsonWriteNullProperties
	public Integer getPlanForYear() {
		return mPlanForYear;
	}

	@JsonSetter("PlanForYear")
	public void setPlanForYear(Integer mPlanForYear) {
		this.mPlanForYear = mPlanForYear;
	}

	@JsonGetter("PlanForMonth")
	@JsonWriteNullProperties
	public Integer getPlanForMonth() {
		return mPlanForMonth;
	}

	@JsonSetter("PlanForMonth")
	public void setPlanForMonth(Integer mPlanForMonth) {
		this.mPlanForMonth = mPlanForMonth;
	}


}
