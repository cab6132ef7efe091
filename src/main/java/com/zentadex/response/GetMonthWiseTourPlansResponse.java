/*
 * Wraps a list of MonthlyFFTourPlanBean items under the JSON key MonthlyFFTourPlans, read and
 * written only through the annotated getter and setter.
 */
package com.zentadex.response;

import com.zentadex.response.beans.MonthlyFFTourPlanBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Keys in incoming JSON that match no property are skipped instead of rejected during
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMonthWiseTourPlansResponse extends BaseResponse {

	/**
	 * Null until set; the getter's annotation still writes the key with a null value in that case.
	 */
	private List<MonthlyFFTourPlanBean> mMonthlyFFTourPlans;

	@JsonGetter("MonthlyFFTourPlans")
	@JsonWriteNullProperties
	public List<MonthlyFFTourPlanBean> getMonthlyFFTourPlans() {
		return mMonthlyFFTourPlans;
	}

	@JsonSetter("MonthlyFFTourPlans")
	public void setMonthlyFFTourPlans(
			List<MonthlyFFTourPlanBean> mMonthlyFFTourPlans) {
		this.mMonthlyFFTourPlans = mMonthlyFFTourPlans;
	}
}
