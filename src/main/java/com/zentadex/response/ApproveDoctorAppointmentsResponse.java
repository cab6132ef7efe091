/*
 * Adds a list of appointment ids, under the JSON key AppointmentIdList, to the inherited status
 * fields. Ids can be set as a whole list or added one at a time.
 */
package com.zentadex.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDoctorAppointmentsResponse extends BaseResponse {
	
	private List<Long> mAppointmentIdList;

	@JsonGetter("AppointmentIdList")
	@JsonWriteNullProperties
	public List<Long> getAppointmentIdList() {
		return mAppointmentIdList;
	}

	@JsonSetter("AppointmentIdList")
	public void setAppointmentIdList(List<Long> mAppointmentIdList) {
		this.mAppointmentIdList = mAppointmentIdList;
	}
	
	
	/**
	 * Creates the list on the first add, so a response that never gets an id keeps a null list.
	 * After a setter call, adds go into the list the setter stored.
	 */
	public void addAppointmentId(Long appointmentId) {
		if(mAppointmentIdList == null) {
			mAppointmentIdList = new ArrayList<Long>();
		}
		mAppointmentIdList.add(appointmentId);
	}

}
