/*
 * Holds a year and month for a sales target lookup, mapped by Jackson 1 to the Year and Month keys
 * through annotated accessors.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetSalesTargetInfoRequest extends BaseRequest {
	/**
	 * Neither value is range-checked, so a month outside one to twelve is sent as given.
	 */
	private Integer mYear;
	private Integer mMonth;

	public GetSalesTargetInfoRequest() {
		super();
	}

	@JsonGetter(value = "Year")
	@JsonWriteNullProperties
	public Integer getYear() {
		return mYear;
	}

	@JsonSetter(value = "Year")
	public void setYear(Integer year) {
		mYear = year;
	}

	@JsonGetter(value = "Month")
	@JsonWriteNullProperties
	public Integer getMonth() {
		return mMonth;
	}

	@JsonSetter(value = "Month")
	public void setMonth(Integer month) {
		mMonth = month;
	}
}
