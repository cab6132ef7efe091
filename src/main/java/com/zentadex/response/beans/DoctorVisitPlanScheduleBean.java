/*
 * Describes one scheduled visit inside a doctor visit plan as year, month and day-of-month
 * numbers, plus the products to promote, with a fixed key order on output. DoctorVisitPlanBean
 * holds a list of these. Unlike that class, this one carries no ignoreUnknown flag, so under
 * Jackson's default settings an unrecognised input key makes reading fail.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonPropertyOrder({ "ScheduledYear", "ScheduledMonth", "ScheduledDate", "PromotedProductList" })
public class DoctorVisitPlanScheduleBean implements Serializable {
	// The three date parts default to 0, so reading {"ScheduledDate": 12} gives year 0, month 0
	// and day 12. A 0 means the key was missing or sent as 0, while an explicit JSON null stores
	// null.
	private Integer mScheduledYear = 0;
	private Integer mScheduledMonth = 0;
	private Integer mScheduledDate = 0;
	// Starts empty and is returned without copying.
	private List<DoctorVisitProductBean> mPromotedProductList = new ArrayList<DoctorVisitProductBean>();

	/**
	 * @return the mScheduledYear
	 */
	@JsonGetter("ScheduledYear")
	@JsonWriteNullProperties
	public Integer getScheduledYear() {
		return mScheduledYear;
	}

	/**
	 * @param mScheduledYear
	 *            the mScheduledYear to set
	 */
	@JsonSetter("ScheduledYear")
	public void setScheduledYear(Integer mScheduledYear) {
		this.mScheduledYear = mScheduledYear;
	}

	/**
	 * @return the mScheduledMonth
	 */
	@JsonGetter("ScheduledMonth")
	@JsonWriteNullProperties
	public Integer getScheduledMonth() {
		return mScheduledMonth;
	}

	/**
	 * @param mScheduledMonth
	 *            the mScheduledMonth to set
	 */
	@JsonSetter("ScheduledMonth")
	public void setScheduledMonth(Integer mScheduledMonth) {
		this.mScheduledMonth = mScheduledMonth;
	}

	/**
	 * @return the mScheduledDate
	 */
	@JsonGetter("ScheduledDate")
	@JsonWriteNullProperties
	public Integer getScheduledDate() {
		return mScheduledDate;
	}

	/**
	 * @param mScheduledDate
	 *            the mScheduledDate to set
	 */
	@JsonSetter("ScheduledDate")
	public void setScheduledDate(Integer mScheduledDate) {
		this.mScheduledDate = mScheduledDate;
	}

	/**
	 * @return the mPromotedProductList
	 */
	@JsonGetter("PromotedProductList")
	@JsonWriteNullProperties
	public List<DoctorVisitProductBean> getPromotedProductList() {
		return mPromotedProductList;
	}

	/**
	 * @param mPromotedProductList
	 *            the mPromotedProductList to set
	 */
	@JsonSetter("PromotedProductList")
	public void setPromotedProductList(List<DoctorVisitProductBean> mPromotedProductList) {
		this.mPromotedProductList = mPromotedProductList;
	}
}
