/*
 * A serializable JSON bean for one field-force member's monthly doctor-visit plan: member id and
 * name, target month and year, an approval flag and a day count. Each getter and setter pair binds
 * a fixed JSON key to a private field. Unknown input keys are ignored.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MonthlyFFDoctorVisitPlanBean implements Serializable{
    
    private Long mFieldForceId;
    private String mFieldForceName;
    /**
     * Month and year are plain ints with no range check. Both read 0 until set, and whatever value
     * is set is written back unchanged.
     */
    private int mScheduledForMonth;
    private int mScheduledForYear;       
    private boolean mIsApproved;
    private int mNumberOfDays;
    
    
    /**
     * The day count is a primitive int, so an unset plan reports 0 days, not null.
     */
    @JsonGetter("NumberOfDays")
	@JsonWriteNullProperties
	public int getNumberOfDays() {
		return mNumberOfDays;
	}
    @JsonSetter("NumberOfDays")
	public void setNumberOfDays(int mNumberOfDays) {
		this.mNumberOfDays = mNumberOfDays;
	}
    
    @JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public boolean getIsApproved() {
		return mIsApproved;
	}
    @JsonSetter("IsApproved")
	public void setIsApproved(boolean mIsApproved) {
		this.mIsApproved = mIsApproved;
	}
	/**
	 * The member id is boxed and is written as null when it has not been set.
	 */
	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}
	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mFieldForceId) {
		this.mFieldForceId = mFieldForceId;
	}
	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}
	@JsonSetter("FieldForceName")
	public void setFieldForceName(String mFieldForceName) {
		this.mFieldForceName = mFieldForceName;
	}
	
	@JsonGetter("ScheduledForMonth")
	@JsonWriteNullProperties
	public int getScheduledForMonth() {
		return mScheduledForMonth;
	}
	@JsonSetter("ScheduledForMonth")
	public void setScheduledForMonth(int mScheduledForMonth) {
		this.mScheduledForMonth = mScheduledForMonth;
	}
	
    @JsonGetter("ScheduledForYear")
	@JsonWriteNullProperties
	public int getScheduledForYear() {
		return mScheduledForYear;
	}
    @JsonSetter("ScheduledForYear")
	public void setScheduledForYear(int mScheduledForYear) {
		this.mScheduledForYear = mScheduledForYear;
	}
    
    
}
