/*
 * Names the doctor visit plans to approve by FieldForceId, Month and Year, sent with the
 * BaseRequest fields.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDoctorVisitPlansRequest extends BaseRequest{
	
	private Long mFieldForceId;
	/**
	 * Month and year are primitives that default to 0, so an unset value goes out as 0 rather than
	 * null; no range is checked here.
	 */
	private int mMonth;
	private int mYear;

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId(){
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long FieldForceId){
		this.mFieldForceId = FieldForceId;
	}

	@JsonGetter("Month")
	@JsonWriteNullProperties
	public int getMonth(){
		return mMonth;
	}

	@JsonSetter("Month")
	public void setMonth(int Month){
		this.mMonth = Month;
	}

	@JsonGetter("Year")
	@JsonWriteNullProperties
	public int getYear(){
		return mYear;
	}

	@JsonSetter("Year")
	public void setYear(int Year){
		this.mYear = Year;
	}
}
