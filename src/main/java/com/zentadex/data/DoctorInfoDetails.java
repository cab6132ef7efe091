/*
 * Plain holder of a doctor's profile and contact text plus counts of chambers and appointments,
 * kept as public mutable fields.
 */
package com.zentadex.data;

public class DoctorInfoDetails {

	public int m_iDoctorID;
	public String m_strDoctorName;
	public String m_strDoctorDegree;
	public String m_strDoctorRank;
	public String m_strSpecialization;
	public String m_strDoctorsPhoto;
	public String m_strContactNumber;
	public String m_strSpecialNotes;

	public int m_iChamberCount;
	public int m_iAppointmentCount;
}
