/*
 * Request body that approves or rejects a batch of doctor appointments, written as IsApproved plus
 * AppointmentIdList alongside the BaseRequest fields.
 */
package com.zentadex.request;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDoctorAppointmentsRequest extends BaseRequest{
	
	/**
	 * Primitive boolean, unlike the Boolean used by the other approval bodies: it cannot be null
	 * and is sent as false if never set.
	 */
	private boolean mIsApproved;
	private List<Long> mAppointmentIdList;

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public boolean getIsApproved(){
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(boolean IsApproved){
		this.mIsApproved = IsApproved;
	}

	@JsonGetter("AppointmentIdList")
	@JsonWriteNullProperties
	public List<Long> getAppointmentIdList(){
		return mAppointmentIdList;
	}

	@JsonSetter("AppointmentIdList")
	public void setAppointmentIdList(List<Long> AppointmentIdList){
		this.mAppointmentIdList = AppointmentIdList;
	}
}
