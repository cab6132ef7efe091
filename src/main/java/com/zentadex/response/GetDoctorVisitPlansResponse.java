package com.zentadex.response;

import com.zentadex.response.beans.DoctorVisitPlanBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * The Class GetDoctorVisitPlansResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorVisitPlansResponse extends BaseResponse implements
		Serializable {
	/**
	 * Boxed so that a missing year stays null instead of becoming 0.
	 */
	private Integer mPlanForYear;
	/**
	 * Boxed like the year. The value is passed through as given, with no range check on the month.
	 */
	private Integer mPlanForMonth;
	/**
	 * Null until set; the getter exposes the live list, not a copy.
	 */
	private List<DoctorVisitPlanBean> mPlans;
	/**
	 * Primitive boolean, so an absent Approved reads as false.
	 */
	private boolean mApproved;
	/**
	 * @return the Approved
	 */
	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public boolean getApproved() {
		return mApproved;
	}
	/**
	 * @param approved
	 *            the Approved to set
	 */
	@JsonSetter("Approved")
	public void setApproved(boolean approved) {
		this.mApproved = approved;
	}
	/**
	 * @return the Plans
	 */
	@JsonGetter("Plans")
	@JsonWriteNullProperties
	public List<DoctorVisitPlanBean> getPlans() {
		return mPlans;
	}
	/**
	 * @param plans
	 *            the Plans to set
	 */
	@JsonSetter("Plans")
	public void setPlans(List<DoctorVisitPlanBean> plans) {
		this.mPlans = plans;
	}
	/**
	 * @return the PlanForYear
	 */
	@JsonGetter("PlanForYear")
	@JsonWriteNullProperties
	public Integer getPlanForYear() {
		return mPlanForYear;
	}
	/**
	 * @param planForYear
	 *            the PlanForYear to set
	 */
	@JsonSetter("PlanForYear")
	public void setPlanForYear(Integer planForYear) {
		this.mPlanForYear = planForYear;
	}
	/**
	 * @return the PlanForMonth
	 */
	@JsonGetter("PlanForMonth")
	@JsonWriteNullProperties
	public Integer getPlanForMonth() {
		return mPlanForMonth;
	}
	/**
	 * @param planForMonth
	 *            the PlanForMonth to set
	 */
	@JsonSetter("PlanForMonth")
	public void setPlanForMonth(Integer planForMonth) {
		this.mPlanForMonth = planForMonth;
	}
	
}
