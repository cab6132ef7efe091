/*
 * Holds the parameters of a tour plan query: a single-day flag plus day, year and month numbers.
 * Each value is written under its own @JsonGetter key and read back through a matching
 * @JsonSetter.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CurrentTourPlanRequest extends BaseRequest {
    /**
     * A primitive boolean initialised to false, so unlike the Integer fields it can never be null.
     * It is always written as true or false, and stays false unless a caller sets it.
     */
    private boolean mPlanForSingleDay = false;

    /**
     * Day, year and month are boxed Integers, so any of them left unset is written as null. No
     * range check is made, so values such as 0 or 13 pass through unchanged.
     */
    private Integer mPlanForDay;
    private Integer mPlanForYear;
    private Integer mPlanForMonth;


    @JsonGetter("PlanForSingleDay")
    @JsonWriteNullProperties
    public boolean getPlanForSingleDay() {
        return mPlanForSingleDay;
    }

    @JsonSetter("PlanForSingleDay")
    public void setPlanForSingleDay(boolean mPlanForSingleDay) {
        this.mPlanForSingleDay = mPlanForSingleDay;
    }

    @JsonGetter("PlanForDay")
    @JsonWriteNullProperties
    public Integer getPlanForDay() {
        return mPlanForDay;
    }

    @JsonSetter("PlanForDay")
    public void setPlanForDay(Integer mPlanForDay) {
        this.mPlanForDay = mPlanForDay;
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
