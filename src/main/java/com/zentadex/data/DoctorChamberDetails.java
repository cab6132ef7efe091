/*
 * Plain holder of one doctor chamber's id, name, address, coordinates, description and contact
 * details, kept as public mutable fields with no logic.
 */
package com.zentadex.data;

public class DoctorChamberDetails {

	public int m_iChamberID;
	public String m_strChamberName;
	public String m_strChamberAddress;
	public double m_dChamberLon;
	public double m_dChamberLat;
	public String m_strChamberDesc;
	public String m_strChamberContactPersonName;
	public String m_strChamberContactEmail;
	public String m_strChamberContactNumber;
}
