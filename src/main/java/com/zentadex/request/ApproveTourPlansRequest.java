/*
 * Carries only a Month and Year pair, plus the BaseRequest fields, to name the tour plans being
 * approved.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveTourPlansRequest extends BaseRequest{
	
	/**
	 * Both default to 0 until set, and values are passed through unchecked.
	 */
	private int mMonth;
	private int mYear;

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
