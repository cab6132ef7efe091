/*
 * A serializable JSON bean for one field-force member's monthly tour plan: member id and name, the
 * plan date as text, an approval flag and a day count. Each getter and setter pair binds a fixed
 * JSON key to a private field. Unknown input keys are ignored.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MonthlyFFTourPlanBean implements Serializable{
    
    private Long mFieldForceId;
    private String mFieldForceName;
    /**
     * The plan date is kept as a String. Nothing in this class parses or checks its format, so
     * whatever text is set is written back unchanged.
     */
    private String mTourPlanForDate;
    /**
     * A primitive boolean, so the approval flag is false until set and never null.
     */
    private boolean mIsApproved;
    /**
     * The day count defaults to 0.
     */
    private int mNumberOfDays;
    
    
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
	/**
	 * The date key is "TourPlanForDate", and a null date is written as JSON null.
	 */
	@JsonGetter("TourPlanForDate")
	@JsonWriteNullProperties
	public String getTourPlanForDate() {
		return mTourPlanForDate;
	}
	@JsonSetter("TourPlanForDate")
	public void setTourPlanForDate(String mTourPlanForDate) {
		this.mTourPlanForDate = mTourPlanForDate;
	}
    
    

}
