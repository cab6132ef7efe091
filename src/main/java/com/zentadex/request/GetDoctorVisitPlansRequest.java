/*
 * Carries a field force id plus the year and month of a visit plan lookup, each bound to its JSON
 * key by Jackson annotations on its getter and setter pair.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorVisitPlansRequest extends BaseRequest {

	private Long mFieldForceId;
	/**
	 * Year and month are plain Integers with no range check, so a month of 0 or 13 passes through
	 * as given, and null means the value was never set.
	 */
	private Integer mPlanForYear;
	private Integer mPlanForMonth;

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long fieldForceId) {
		this.mFieldForceId = fieldForceId;
	}

	@JsonGetter("PlanForYear")
	@JsonWriteNullProperties
	public Integer getPlanForYear() {
		return mPlanForYear;
	}

	@JsonSetter("PlanForYear")
	public void setPlanForYear(Integer planForYear) {
		this.mPlanForYear = planForYear;
	}

	@JsonGetter("PlanForMonth")
	@JsonWriteNullProperties
	public Integer getPlanForMonth() {
		return mPlanForMonth;
	}

	@JsonSetter("PlanForMonth")
	public void setPlanForMonth(Integer planForMonth) {
		this.mPlanForMonth = planForMonth;
	}

}
