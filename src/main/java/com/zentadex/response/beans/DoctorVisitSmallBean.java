package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * No ignoreUnknown setting, so reading JSON with keys other than these four fails.
 */
public class DoctorVisitSmallBean implements Serializable {
	/**
	 * Kept as a plain string; no format is parsed or checked here.
	 */
	private String mDCRTime;
	private String mDoctorName;
	/**
	 * The getter name and JSON key keep the DCR capitals as they stand, so the key is "DCRId".
	 */
	private Long mDCRId;
	private Long mDoctorId;

	/**
	 * @return the mDCRTime
	 */
	@JsonGetter("DCRTime")
	@JsonWriteNullProperties
	public String getDCRTime() {
		return mDCRTime;
	}

	/**
	 * @param mDCRTime
	 *            the mDCRTime to set
	 */
	@JsonSetter("DCRTime")
	public void setDCRTime(String mDCRTime) {
		this.mDCRTime = mDCRTime;
	}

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
	 * @return the mDCRId
	 */
	@JsonGetter("DCRId")
	@JsonWriteNullProperties
	public Long getDCRId() {
		return mDCRId;
	}

	/**
	 * @param mDCRId
	 *            the mDCRId to set
	 */
	@JsonSetter("DCRId")
	public void setDCRId(Long mDCRId) {
		this.mDCRId = mDCRId;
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
}
