package com.zentadex.response.beans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Not Serializable, unlike the response beans here. Unknown keys are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitPlanRequestBean {
	private Long mDoctorVisitPlanId;
	private Long mFieldForceId;
	/**
	 * Boxed, so a missing month or year stays null instead of 0.
	 */
	private Integer mMonth;
	private Integer mYear;
	private Long mDoctorId;
	/**
	 * No default: if the JSON has no ScheduleList key this stays null, so readers must check for
	 * null before iterating.
	 */
	private List<DoctorVisitPlanScheduleRequestBean> mSchedules;

	/**
	 * @return the mDoctorVisitPlanId
	 */
	@JsonGetter("DoctorVisitPlanId")
	@JsonWriteNullProperties
	public Long getDoctorVisitPlanId() {
		return mDoctorVisitPlanId;
	}

	/**
	 * @param mDoctorVisitPlanId
	 *            the mDoctorVisitPlanId to set
	 */
	@JsonSetter("DoctorVisitPlanId")
	public void setDoctorVisitPlanId(Long mDoctorVisitPlanId) {
		this.mDoctorVisitPlanId = mDoctorVisitPlanId;
	}

	/**
	 * @return the mFieldForceId
	 */
	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	/**
	 * @param mFieldForceId
	 *            the mFieldForceId to set
	 */
	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mFieldForceId) {
		this.mFieldForceId = mFieldForceId;
	}

	/**
	 * @return the mMonth
	 */
	@JsonGetter("Month")
	@JsonWriteNullProperties
	public Integer getMonth() {
		return mMonth;
	}

	/**
	 * @param mMonth
	 *            the mMonth to set
	 */
	@JsonSetter("Month")
	public void setMonth(Integer mMonth) {
		this.mMonth = mMonth;
	}

	/**
	 * @return the mYear
	 */
	@JsonGetter("Year")
	@JsonWriteNullProperties
	public Integer getYear() {
		return mYear;
	}

	/**
	 * @param mYear
	 *            the mYear to set
	 */
	@JsonSetter("Year")
	public void setYear(Integer mYear) {
		this.mYear = mYear;
	}

	/**
	 * @return the mDoctorId
	 */
	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	/**
	 * @param mDoctorId
	 *            the mDoctorId to set
	 */
	@JsonSetter("DoctorId")
	public void setDoctorId(Long mDoctorId) {
		this.mDoctorId = mDoctorId;
	}

	/**
	 * @return the mSchedules
	 */
	@JsonGetter("ScheduleList")
	@JsonWriteNullProperties
	public List<DoctorVisitPlanScheduleRequestBean> getSchedules() {
		return mSchedules;
	}

	/**
	 * @param mSchedules
	 *            the mSchedules to set
	 */
	@JsonSetter("ScheduleList")
	public void setSchedules(List<DoctorVisitPlanScheduleRequestBean> mSchedules) {
		this.mSchedules = mSchedules;
	}
}
