/*
 * Serializable holder for one saved survey or prescription. It holds the doctor and product lines,
 * the survey and treatment type, the institute, department, submarket, campaign and chamber
 * references, an image URL, the dates and a position. The doctor id defaults to -1L. The other
 * reference ids are boxed and start as null, so "not set" for them is null. As in the other saved
 * records, the product list is shared with callers rather than copied.
 */
package com.zentadex.data;

import com.zentadex.response.beans.CreatePrescriptionProductBean;
import com.zentadex.response.beans.InstituteDepartmentBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Locally saved survey or prescription of a doctor, stored in the survey table.
 */
public class SurveyInfo implements Serializable {

	/**
	 * Starts at -1 until setId gives it a value.
	 */
	private long id = -1;
	private long surveyId;
	/**
	 * Defaults to -1L, not null, unlike instituteId, submarketId, campaignId and chamberId, which
	 * start as null.
	 */
	private Long doctorId = -1L;
	private String doctorName;
	private String doctorDegree;
	/**
	 * Starts empty. The getter returns this list itself, and the setter keeps the caller's list
	 * without copying it.
	 */
	private List<CreatePrescriptionProductBean> productBeanList = new ArrayList<CreatePrescriptionProductBean>();
	/**
	 * A free string; this class places no limit on its values.
	 */
	private String surveyType;
	private String clusterName;
	private String instituteName;
	/**
	 * Boxed, so it is null when no institute is set. instituteName is set separately and is not
	 * kept in step with it here.
	 */
	private Long instituteId;
	private String createdDate;
	private String modifiedDate;
	/**
	 * Only the URL string is stored; this class loads no image.
	 */
	private String imageUrl;
	/**
	 * Boxed, so a missing position is null rather than 0.0.
	 */
	private Double latitude;
	private Double longitude;
	/**
	 * Held as a whole bean, so serializing the survey also serializes the department.
	 */
	private InstituteDepartmentBean instituteDepartment;
	private String treatmentType;
	private Long submarketId;
	private String submarketName;
	/**
	 * Null when no campaign is chosen; campaignDisplayText is stored separately and not derived
	 * from it.
	 */
	private Long campaignId;
	private String campaignDisplayText;
	/**
	 * Boxed and null until setChamberId is called.
	 */
	private Long chamberId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getSurveyId() {
		return surveyId;
	}

	public void setSurveyId(long surveyId) {
		this.surveyId = surveyId;
	}

	public Long getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(Long doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDoctorDegree() {
		return doctorDegree;
	}

	public void setDoctorDegree(String doctorDegree) {
		this.doctorDegree = doctorDegree;
	}

	public List<CreatePrescriptionProductBean> getProductBeanList() {
		return productBeanList;
	}

	public void setProductBeanList(List<CreatePrescriptionProductBean> productBeanList) {
		this.productBeanList = productBeanList;
	}

	public String getSurveyType() {
		return surveyType;
	}

	public void setSurveyType(String surveyType) {
		this.surveyType = surveyType;
	}

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public String getInstituteName() {
		return instituteName;
	}

	public void setInstituteName(String instituteName) {
		this.instituteName = instituteName;
	}

	public Long getInstituteId() {
		return instituteId;
	}

	public void setInstituteId(Long instituteId) {
		this.instituteId = instituteId;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public InstituteDepartmentBean getInstituteDepartment() {
		return instituteDepartment;
	}

	public void setInstituteDepartment(InstituteDepartmentBean instituteDepartment) {
		this.instituteDepartment = instituteDepartment;
	}

	public String getTreatmentType() {
		return treatmentType;
	}

	public void setTreatmentType(String treatmentType) {
		this.treatmentType = treatmentType;
	}

	public Long getSubmarketId() {
		return submarketId;
	}

	public void setSubmarketId(Long submarketId) {
		this.submarketId = submarketId;
	}

	public String getSubmarketName() {
		return submarketName;
	}

	public void setSubmarketName(String submarketName) {
		this.submarketName = submarketName;
	}

	public Long getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}

	public String getCampaignDisplayText() {
		return campaignDisplayText;
	}

	public void setCampaignDisplayText(String campaignDisplayText) {
		this.campaignDisplayText = campaignDisplayText;
	}

	public Long getChamberId() {
		return chamberId;
	}

	public void setChamberId(Long chamberId) {
		this.chamberId = chamberId;
	}
}
