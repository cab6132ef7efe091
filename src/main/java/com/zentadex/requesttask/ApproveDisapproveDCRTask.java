/*
 * Sends one approve-or-disapprove decision for a list of doctor-visit ids to the server as JSON
 * and returns the parsed reply. The constructor fills the request from its arguments, the stored
 * token, the session person id and the app version. doInBackground later serializes that request
 * with Jackson, posts it, and reads the body as ApproveDoctorAppointmentsResponse.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.ApproveDisapproveDoctorVisitRequest;
import com.zentadex.response.ApproveDoctorAppointmentsResponse;
import com.zentadex.response.BaseResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

public class ApproveDisapproveDCRTask extends BaseAsyncTask {
	/**
	 * The request code is the hashCode of a fixed string, so it has the same value on every run.
	 * Every ResponseObject this task returns carries it, so the listener can tell this result from
	 * others.
	 */
	public static int APPROVE_DCR_REQUEST = new String("approveDisapproveDoctorVisit").hashCode();
	private ApproveDisapproveDoctorVisitRequest req;

	public ApproveDisapproveDCRTask(ServerResponseListener listener,
			Context context, List<Long> doctorvisitIdList, boolean isApproved) {
		this.srl = listener;
		setApplicationContext(context);
		req = new ApproveDisapproveDoctorVisitRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		// The token and person id are read when the task is built, not when it runs, so the
		// payload reflects the session at construction time.
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setDoctorVisitIdList(doctorvisitIdList);
		req.setApproved(isApproved);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting approveDisapproveDoctorVisit......");
			ObjectMapper mapper = new ObjectMapper();
			String requestString = mapper.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			ServiceResponse response = Resting.post(
					"https://server.example/bizws/services/mobile/approveDisapproveDoctorVisit", 8080, null,
					requestString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + response.getResponseString());

			BaseResponse res = mapper.readValue(
					response.getResponseString(), ApproveDoctorAppointmentsResponse.class);
			return new ResponseObject(res, APPROVE_DCR_REQUEST);

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from serializing, posting or parsing becomes a result with a null
			// response plus the message and the exception. Failures therefore reach the caller by
			// the same route as successes.
			return new ResponseObject(null, APPROVE_DCR_REQUEST, e.getMessage(), e);
		}
	}
}
