/*
 * Serializable holder for one saved prescription (Rx) visit: the doctor, the number of
 * prescriptions seen, the prescription products and the dates. Unlike DoctorAppoinmentDetails, the
 * doctor id starts at -1L rather than null, so a record with no doctor set still gives a non-null
 * value.
 */
package com.zentadex.data;

import com.zentadex.response.beans.DoctorVisitDetailsProductBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Locally saved Rx visit of a doctor, stored in the rx_visit table.
 */
public class RxVisitDetails implements Serializable {

	/**
	 * Starts at -1 until setId gives it a value.
	 */
	private long id = -1;
	private long appointmentId;
	/**
	 * Defaults to -1L, not null; a null appears only if setDoctorId is passed null.
	 */
	private Long doctorId = -1L;
	private String doctorName;
	private String doctorDegree;
	/**
	 * A primitive, so it reads 0 until it is set.
	 */
	private int numberOfPrescriptionSeen;
	/**
	 * Starts empty. The getter returns this list itself, and the setter keeps the caller's list
	 * without copying it.
	 */
	private List<DoctorVisitDetailsProductBean> prescriptionProductList = new ArrayList<DoctorVisitDetailsProductBean>();
	/**
	 * Both dates are plain strings, and this class does not check their format.
	 */
	private String createdDate;
	private String modifiedDate;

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
}
