/*
 * Holds one doctor visit as it travels in JSON. Paired Jackson getter and setter annotations map
 * each PascalCase key, such as "DoctorVisitId" or "Accompanies", to an m-prefixed field. Incoming
 * keys that match no setter are skipped because of the class-level ignoreUnknown flag. The
 * selection flag is the only value with no JSON key annotation of its own, so it sits apart from
 * the mapped properties. No method checks or converts its input: each setter stores exactly what
 * it receives.
 */
package com.zentadex.response.beans;

import com.zentadex.utils.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitBeanMobile implements Serializable {
	private Long mDoctorVisitId;
	private String mDoctorName;
	private Long mDoctorId;
	/**
	 * The visit date, like the scheduled-on value, is kept as a plain string, and nothing here
	 * parses it or checks its format.
	 */
	private String mVisitDate;
	private String mVisitStatus;

	private Long mFieldForceId;
	private String mFieldForceName;
	private Long mScheduledBy;
	private String mScheduledOn;
	/**
	 * Starts as an empty list, so a visit read without an "Accompanies" key still returns a list.
	 * setAccompanies can still replace it with null. The getter hands out this same list, so
	 * adding to it changes the bean.
	 */
	private List<KeyValuePair<String, String>> mAccompanies = new ArrayList<KeyValuePair<String, String>>();
	/**
	 * Stays null until set, so getIsApproved can return true, false or null.
	 */
	private Boolean mIsApproved;
	/**
	 * Defaults to false, unlike the other wrapper fields, so isSelected returns false on a fresh
	 * bean. Passing null to setSelected makes it return null.
	 */
	private Boolean mIsSelected = false;

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean mIsApproved) {
		this.mIsApproved = mIsApproved;
	}

	@JsonGetter("VisitStatus")
	@JsonWriteNullProperties
	public String getVisitStatus() {
		return mVisitStatus;
	}

	@JsonSetter("VisitStatus")
	public void setVisitStatus(String mVisitStatus) {
		this.mVisitStatus = mVisitStatus;
	}

	@JsonGetter("VisitDate")
	@JsonWriteNullProperties
	public String getVisitDate() {
		return mVisitDate;
	}

	@JsonSetter("VisitDate")
	public void setVisitDate(String mVisitDate) {
		this.mVisitDate = mVisitDate;
	}

	@JsonGetter("ScheduledOn")
	@JsonWriteNullProperties
	public String getScheduledOn() {
		return mScheduledOn;
	}

	@JsonSetter("ScheduledOn")
	public void setScheduledOn(String mScheduledOn) {
		this.mScheduledOn = mScheduledOn;
	}

	@JsonGetter("ScheduledBy")
	@JsonWriteNullProperties
	public Long getScheduledBy() {
		return mScheduledBy;
	}

	@JsonSetter("ScheduledBy")
	public void setScheduledBy(Long mScheduledBy) {
		this.mScheduledBy = mScheduledBy;
	}

	@JsonGetter("DoctorName")
	@JsonWriteNullProperties
	public String getDoctorName() {
		return mDoctorName;
	}

	@JsonSetter("DoctorName")
	public void setDoctorName(String mDoctorName) {
		this.mDoctorName = mDoctorName;
	}

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long mDoctorId) {
		this.mDoctorId = mDoctorId;
	}

	@JsonGetter("DoctorVisitId")
	@JsonWriteNullProperties
	public Long getDoctorVisitId() {
		return mDoctorVisitId;
	}

	@JsonSetter("DoctorVisitId")
	public void setDoctorVisitId(Long mDoctorVisitId) {
		this.mDoctorVisitId = mDoctorVisitId;
	}

	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}

	@JsonSetter("FieldForceName")
	public void setFieldForceName(String mFieldForceName) {
		this.mFieldForceName = mFieldForceName;
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mFieldForceId) {
		this.mFieldForceId = mFieldForceId;
	}

	@JsonGetter("Accompanies")
	@JsonWriteNullProperties
	public List<KeyValuePair<String, String>> getAccompanies() {
		return mAccompanies;
	}

	@JsonSetter("Accompanies")
	public void setAccompanies(List<KeyValuePair<String, String>> mAccompanies) {
		this.mAccompanies = mAccompanies;
	}

	public Boolean isSelected() {
		return mIsSelected;
	}

	public void setSelected(Boolean mIsSelected) {
		this.mIsSelected = mIsSelected;
	}

}
