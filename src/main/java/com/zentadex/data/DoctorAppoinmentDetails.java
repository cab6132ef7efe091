/*
 * Serializable holder for one saved doctor call: the doctor, the product, promotional, sample and
 * prescription lists, the visitors, the dates, the position, a comment and the doctor's
 * requirement. Every list starts empty rather than null, but setters store whatever list they are
 * given, including null, and getters hand out the live list. Serializing an instance also
 * serializes the list elements, so their types must be serializable too.
 */
package com.zentadex.data;

import com.zentadex.response.beans.BriefProductInfo;
import com.zentadex.response.beans.DoctorVisitDetailsProductBean;
import com.zentadex.utils.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Locally saved doctor call (appointment), stored in the appointments table.
 */
public class DoctorAppoinmentDetails implements Serializable {

	/**
	 * Starts at -1 until setId gives it a value.
	 */
	private long id = -1;
	private long appointmentId;
	/**
	 * Boxed, and unset by default, so it stays null until setDoctorId is called.
	 */
	private Long doctorId;
	private String doctorName;
	private String doctorDegree;
	/**
	 * Changes to the list returned by getProductList change this record directly, because no copy
	 * is made.
	 */
	private List<BriefProductInfo> productList = new ArrayList<BriefProductInfo>();
	private List<BriefProductInfo> promotionalProductList = new ArrayList<BriefProductInfo>();
	private List<DoctorVisitDetailsProductBean> sampleProductList = new ArrayList<DoctorVisitDetailsProductBean>();
	/**
	 * Each visitor is kept as a string key and string value pair.
	 */
	private List<KeyValuePair<String, String>> visitorList = new ArrayList<KeyValuePair<String, String>>();
	/**
	 * A primitive, so it reads 0 until it is set.
	 */
	private int numberOfPrescriptionSeen;
	private List<DoctorVisitDetailsProductBean> prescriptionProductList = new ArrayList<DoctorVisitDetailsProductBean>();
	/**
	 * Both dates are held as strings, and this class does not parse or check their format.
	 */
	private String createdDate;
	private String modifiedDate;
	/**
	 * Boxed latitude and longitude can each be null, which a primitive double could not be.
	 */
	private Double latitude;
	private Double longitude;
	private String comment;
	private String doctorRequirement;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getAppointmentId() {
		return appointmentId;
	}

	public void setAppointmentId(long appointmentId) {
		this.appointmentId = appointmentId;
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

	public List<BriefProductInfo> getProductList() {
		return productList;
	}

	/**
	 * Stores the given reference, so later changes the caller makes to that list show up here.
	 */
	public void setProductList(List<BriefProductInfo> productList) {
		this.productList = productList;
	}

	public List<BriefProductInfo> getPromotionalProductList() {
		return promotionalProductList;
	}

	public void setPromotionalProductList(List<BriefProductInfo> promotionalProductList) {
		this.promotionalProductList = promotionalProductList;
	}

	public List<DoctorVisitDetailsProductBean> getSampleProductList() {
		return sampleProductList;
	}

	public void setSampleProductList(List<DoctorVisitDetailsProductBean> sampleProductList) {
		this.sampleProductList = sampleProductList;
	}

	public List<KeyValuePair<String, String>> getVisitorList() {
		return visitorList;
	}

	public void setVisitorList(List<KeyValuePair<String, String>> visitorList) {
		this.visitorList = visitorList;
	}

	public int getNumberOfPrescriptionSeen() {
		return numberOfPrescriptionSeen;
	}

	public void setNumberOfPrescriptionSeen(int numberOfPrescriptionSeen) {
		this.numberOfPrescriptionSeen = numberOfPrescriptionSeen;
	}

	public List<DoctorVisitDetailsProductBean> getPrescriptionProductList() {
		return prescriptionProductList;
	}

	public void setPrescriptionProductList(List<DoctorVisitDetailsProductBean> prescriptionProductList) {
		this.prescriptionProductList = prescriptionProductList;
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

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getDoctorRequirement() {
		return doctorRequirement;
	}

	public void setDoctorRequirement(String doctorRequirement) {
		this.doctorRequirement = doctorRequirement;
	}
}
