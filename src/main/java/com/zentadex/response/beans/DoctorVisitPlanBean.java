package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON keys are ignored on read. Approved, the month, the year and Index are primitives,
 * so they are written as false or 0 when never set, and a JSON null for them cannot be kept as
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitPlanBean implements Serializable {
	private Long mId;
	private String mDoctorName;
	private String mDoctorDegree;
	/**
	 * A primitive, so this is never null; an unset plan reads as not approved.
	 */
	private boolean mApproved;
	/**
	 * No range check is made; any int is stored as given.
	 */
	private int mScheduledForMonth;
	private int mScheduledForYear;
	private Long mFieldForceId;
	private Long mDoctorId;
	/**
	 * Starts empty so ScheduleList serializes as [] by default; the setter stores the caller's
	 * list by reference and accepts null.
	 */
	private List<DoctorVisitPlanScheduleBean> mScheduleList = new ArrayList<DoctorVisitPlanScheduleBean>();
	/**
	 * A plain int stored and returned as given; this bean sets no meaning on it.
	 */
	private int mIndex;

	/**
	 * @return the mDoctorName
	 */
	@JsonGetter("DoctorName")
	@JsonWriteNullProperties
	public String getDoctorName() {
		return mDoctorName;
	}

	/**
	 * @param mDoctorName
	 *            the mDoctorName to set
	 */
	@JsonSetter("DoctorName")
	public void setDoctorName(String mDoctorName) {
		this.mDoctorName = mDoctorName;
	}

	/**
	 * @return the mDoctorDegree
	 */
	@JsonGetter("DoctorDegree")
	@JsonWriteNullProperties
	public String getDoctorDegree() {
		return mDoctorDegree;
	}

	/**
	 * @param mDoctorDegree
	 *            the mDoctorDegree to set
	 */
	@JsonSetter("DoctorDegree")
	public void setDoctorDegree(String mDoctorDegree) {
		this.mDoctorDegree = mDoctorDegree;
	}

	/**
	 * @return the mApproved
	 */
	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public boolean getApproved() {
		// The key is "Approved", not "IsApproved" as in the visit beans, so clients must use this
		// name.
		return mApproved;
	}

	/**
	 * @param mApproved
	 *            the mApproved to set
	 */
	@JsonSetter("Approved")
	public void setApproved(boolean mApproved) {
		this.mApproved = mApproved;
	}

	/**
	 * @return the mScheduledForMonth
	 */
	@JsonGetter("ScheduledForMonth")
	@JsonWriteNullProperties
	public int getScheduledForMonth() {
		return mScheduledForMonth;
	}

	/**
	 * @param mScheduledForMonth
	 *            the mScheduledForMonth to set
	 */
	@JsonSetter("ScheduledForMonth")
	public void setScheduledForMonth(int mScheduledForMonth) {
		this.mScheduledForMonth = mScheduledForMonth;
	}

	/**
	 * @return the mScheduledForYear
	 */
	@JsonGetter("ScheduledForYear")
	@JsonWriteNullProperties
	public int getScheduledForYear() {
		return mScheduledForYear;
	}

	/**
	 * @param mScheduledForYear
	 *            the mScheduledForYear to set
	 */
	@JsonSetter("ScheduledForYear")
	public void setScheduledForYear(int mScheduledForYear) {
		this.mScheduledForYear = mScheduledForYear;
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
	 * @return the mId
	 */
	@JsonGetter("Id")
	@JsonWriteNullProperties
	public Long getId() {
		return mId;
	}

	/**
	 * @param mId
	 *            the mId to set
	 */
	@JsonSetter("Id")
	public void setId(Long mId) {
		this.mId = mId;
	}

	/**
	 * @return the mScheduleList
	 */
	@JsonGetter("ScheduleList")
	@JsonWriteNullProperties
	public List<DoctorVisitPlanScheduleBean> getScheduleList() {
		return mScheduleList;
	}

	/**
	 * @param mScheduleList
	 *            the mScheduleList to set
	 */
	@JsonSetter("ScheduleList")
	public void setScheduleList(List<DoctorVisitPlanScheduleBean> mScheduleList) {
		this.mScheduleList = mScheduleList;
	}

	/**
	 * @return the mIndex
	 */
	@JsonGetter("Index")
	@JsonWriteNullProperties
	public int getIndex() {
		return mIndex;
	}

	/**
	 * @param mIndex
	 *            the mIndex to set
	 */
	@JsonSetter("Index")
	public void setIndex(int mIndex) {
		this.mIndex = mIndex;
	}
}
