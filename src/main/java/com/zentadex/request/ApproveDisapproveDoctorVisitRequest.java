/*
 * JSON request body that adds one approval flag and the doctor-visit ids it applies to, under the
 * keys Approved and DoctorVisitIdList, to the BaseRequest fields.
 */
package com.zentadex.request;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDisapproveDoctorVisitRequest extends BaseRequest{

	/**
	 * Boolean wrapper, so the flag stays null until setApproved is called.
	 */
	private Boolean mApproved;
	private List<Long> mDoctorVisitIdList;

	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public Boolean getApproved(){
		return mApproved;
	}

	@JsonSetter("Approved")
	public void setApproved(Boolean Approved){
		this.mApproved = Approved;
	}

	@JsonGetter("DoctorVisitIdList")
	@JsonWriteNullProperties
	public List<Long> getDoctorVisitIdList(){
		return mDoctorVisitIdList;
	}

	@JsonSetter("DoctorVisitIdList")
	public void setDoctorVisitIdList(List<Long> mDoctorVisitIdList) {
		this.mDoctorVisitIdList = mDoctorVisitIdList;
	}
}
