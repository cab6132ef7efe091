/*
 * Sends a batch of tour plans together with a ScheduledFor value, each exposed as a JSON property
 * through annotated accessors.
 */
package com.zentadex.request;

import com.zentadex.response.beans.TourPlanBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ManageTourPlansRequest extends BaseRequest{

	/**
	 * ScheduledFor is a plain string; whatever format it needs is the caller's job, since nothing
	 * here parses it.
	 */
	private String mScheduledFor;
	private List<TourPlanBean> mTourPlans;
	
	@JsonGetter(value="ScheduledFor")
	@JsonWriteNullProperties
	public String getScheduledFor() {
		return mScheduledFor;
	}
	@JsonSetter(value="ScheduledFor")
	public void setScheduledFor(String mScheduledFor) {
		this.mScheduledFor = mScheduledFor;
	}
	@JsonGetter(value="TourPlans")
	@JsonWriteNullProperties
	public List<TourPlanBean> getTourPlans() {
		return mTourPlans;
	}
	@JsonSetter(value="TourPlans")
	public void setTourPlans(List<TourPlanBean> mTourPlans) {
		this.mTourPlans = mTourPlans;
	}
	
}
