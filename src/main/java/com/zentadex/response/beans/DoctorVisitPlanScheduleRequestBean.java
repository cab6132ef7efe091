/*
 * Holds one entry of the "ScheduleList" that DoctorVisitPlanRequestBean reads: the day number of a
 * planned visit and the products to promote on it.
 */
package com.zentadex.response.beans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Not Serializable and has no ignoreUnknown flag, so under default Jackson settings an extra key
 * in an entry fails parsing.
 */
public class DoctorVisitPlanScheduleRequestBean {
	private Integer mScheduledVisitDay;
	/**
	 * Has no default list, so getPromotedProducts returns null when the key was absent. Check for
	 * null before iterating.
	 */
	private List<DoctorVisitProductBean> mPromotedProducts;

	/**
	 * @return the mScheduledVisitDay
	 */
	@JsonGetter("ScheduledVisitDay")
	@JsonWriteNullProperties
	public Integer getScheduledVisitDay() {
		return mScheduledVisitDay;
	}

	/**
	 * @param mScheduledVisitDay
	 *            the mScheduledVisitDay to set
	 */
	@JsonSetter("ScheduledVisitDay")
	public void setScheduledVisitDay(Integer mScheduledVisitDay) {
		this.mScheduledVisitDay = mScheduledVisitDay;
	}

	/**
	 * @return the mPromotedProducts
	 */
	@JsonGetter("PromotedProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitProductBean> getPromotedProducts() {
		return mPromotedProducts;
	}

	/**
	 * @param mPromotedProducts
	 *            the mPromotedProducts to set
	 */
	@JsonSetter("PromotedProducts")
	public void setPromotedProducts(List<DoctorVisitProductBean> mPromotedProducts) {
		this.mPromotedProducts = mPromotedProducts;
	}

}
