/*
 * Wraps a list of DoctorVisitPlanRequestBean entries under the single key DoctorVisitPlans, sent
 * with the BaseRequest fields.
 */
package com.zentadex.request;

import com.zentadex.response.beans.DoctorVisitPlanRequestBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateDoctorVisitPlanRequest extends BaseRequest{
	
	private List<DoctorVisitPlanRequestBean> mDoctorVisitPlans;

	@JsonGetter("DoctorVisitPlans")
	@JsonWriteNullProperties
	public List<DoctorVisitPlanRequestBean> getDoctorVisitPlans(){
		return mDoctorVisitPlans;
	}

	@JsonSetter("DoctorVisitPlans")
	public void setDoctorVisitPlans(List<DoctorVisitPlanRequestBean> DoctorVisitPlans){
		this.mDoctorVisitPlans = DoctorVisitPlans;
	}

}
