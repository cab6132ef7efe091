/*
 * Carries a list of MonthlyFFDoctorVisitPlanBean items under the JSON key
 * MonthlyFFDoctorVisitPlans. The list is filled either all at once through the setter or one item
 * at a time through addMonthlyFFDoctorVisitPlan.
 */
package com.zentadex.response;

import com.zentadex.response.beans.MonthlyFFDoctorVisitPlanBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetMonthWiseDoctorVisitPlansResponse extends BaseResponse {

	private List<MonthlyFFDoctorVisitPlanBean> mMonthlyFFDoctorVisitPlans;

	@JsonGetter("MonthlyFFDoctorVisitPlans")
	@JsonWriteNullProperties
	public List<MonthlyFFDoctorVisitPlanBean> getMonthlyFFDoctorVisitPlans() {
		return mMonthlyFFDoctorVisitPlans;
	}

	@JsonSetter("MonthlyFFDoctorVisitPlans")
	public void setMonthlyFFDoctorVisitPlans(
			List<MonthlyFFDoctorVisitPlanBean> mMonthlyFFDoctorVisitPlans) {
		this.mMonthlyFFDoctorVisitPlans = mMonthlyFFDoctorVisitPlans;
	}
	
	public void addMonthlyFFDoctorVisitPlan(MonthlyFFDoctorVisitPlanBean bean)
	{
		// The list starts null and is created here on the first add, so a response that is never
		// added to serializes the key with a null value. After the setter has run, adds go into
		// the caller's own list object.
		if(mMonthlyFFDoctorVisitPlans==null)
			mMonthlyFFDoctorVisitPlans=new ArrayList<>();
		
		mMonthlyFFDoctorVisitPlans.add(bean);
	}
}
