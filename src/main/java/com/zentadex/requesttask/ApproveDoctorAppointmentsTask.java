/*
 * Sends a decision on a list of doctor appointment ids to the approveDoctorAppointments endpoint
 * and returns the typed reply. The constructor builds the request with the session person id as
 * both userId and memberId, plus the token, app version, ids and approval flag. doInBackground
 * turns it into JSON with Jackson, posts it, parses the body as ApproveDoctorAppointmentsResponse,
 * and wraps it with APPROVE_DOCTOR_APPOINTMENTS_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.ApproveDoctorAppointmentsRequest;
import com.zentadex.response.ApproveDoctorAppointmentsResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

public class ApproveDoctorAppointmentsTask extends BaseAsyncTask {
	/**
	 * This is the hashCode of a fixed string, so it is stable across runs. It tags each result so
	 * the listener can route it.
	 */
	public static int APPROVE_DOCTOR_APPOINTMENTS_REQUEST = new String("approveDoctorAppointments").hashCode();
	private ApproveDoctorAppointmentsRequest req;

	public ApproveDoctorAppointmentsTask(ServerResponseListener listener,
			Context context, List<Long> appointmentIdList, boolean isApproved) {
		this.srl = listener;
		setApplicationContext(context);
		req = new ApproveDoctorAppointmentsRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setAppointmentIdList(appointmentIdList);
		req.setIsApproved(isApproved);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting approveDoctorAppointments......");
			ObjectMapper mapper = new ObjectMapper();
			String requestString = mapper.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			// The full endpoint URL and 8080 go in as separate arguments, and the body is sent as
			// UTF-8 JSON.
			ServiceResponse response = Resting.post(
					"https://server.example/bizws/services/mobile/approveDoctorAppointments", 8080, null,
					requestString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + response.getResponseString());

			ApproveDoctorAppointmentsResponse res = mapper.readValue(
					response.getResponseString(), ApproveDoctorAppointmentsResponse.class);
			return new ResponseObject(res, APPROVE_DOCTOR_APPOINTMENTS_REQUEST);

		} catch (Exception e) {
			e.printStackTrace();
			// A failure at any step becomes a result with no response, the exception message and
			// the exception.
			return new ResponseObject(null, APPROVE_DOCTOR_APPOINTMENTS_REQUEST, e.getMessage(), e);
		}
	}
}
