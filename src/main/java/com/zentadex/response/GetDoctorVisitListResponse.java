/*
 * Holds a list of doctor visits alongside a separate visit count, as the JSON properties
 * DoctorVisitList and TotalDoctorVisitCount, which Jackson maps through the annotated accessors
 * while skipping unknown incoming keys.
 */
package com.zentadex.response;

import com.zentadex.response.beans.DoctorVisitBeanMobile;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * The Class GetDoctorVisitListResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorVisitListResponse extends BaseResponse {
	/**
	 * A boxed Integer, so unlike a primitive count it can be absent: it stays null until set and
	 * is then written as a JSON null.
	 */
	private Integer mTotalDoctorVisitCount;
	/**
	 * Set independently of the count above and never used to derive it, so the two values can
	 * disagree.
	 */
	private List<DoctorVisitBeanMobile> mDoctorVisitList;
	/**
	 * @return the TotalDoctorVisitCount
	 */
	@JsonGetter("TotalDoctorVisitCount")
	@JsonWriteNullProperties
	public Integer getTotalDoctorVisitCount() {
		return mTotalDoctorVisitCount;
	}
	/**
	 * @param totalDoctorVisitCount
	 *            the TotalDoctorVisitCount to set
	 */
	@JsonSetter("TotalDoctorVisitCount")
	public void setTotalDoctorVisitCount(Integer totalDoctorVisitCount) {
		this.mTotalDoctorVisitCount = totalDoctorVisitCount;
	}
	/**
	 * @return the DoctorVisitList
	 */
	@JsonGetter("DoctorVisitList")
	@JsonWriteNullProperties
	public List<DoctorVisitBeanMobile> getDoctorVisitList() {
		return mDoctorVisitList;
	}
	/**
	 * @param doctorVisitList
	 *            the DoctorVisitList to set
	 */
	@JsonSetter("DoctorVisitList")
	public void setDoctorVisitList(List<DoctorVisitBeanMobile> doctorVisitList) {
		this.mDoctorVisitList = doctorVisitList;
	}
	
	
}
