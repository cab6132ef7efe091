/*
 * Asks the server to approve one field-force member's doctor-visit plan for a given month and
 * year. The constructor stores the session person id as both userId and memberId, along with the
 * token, app version, fieldForceId, month and year. doInBackground serializes the request, posts
 * it to approveDoctorVisitPlans, and parses the reply as a plain BaseResponse.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.ApproveDoctorVisitPlansRequest;
import com.zentadex.response.BaseResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class ApproveDoctorVisitTourPlanTask extends BaseAsyncTask {
	/**
	 * This request code comes from a constant string's hashCode. Every result of this task,
	 * success or failure, carries it.
	 */
	public static int APPROVE_DOCTOR_VISIT_PLAN_REQUEST = new String("approveDoctorVisitPlans").hashCode();
	
	private ApproveDoctorVisitPlansRequest req;

	public ApproveDoctorVisitTourPlanTask(ServerResponseListener listener,
			Context context, long fieldForceId, int month, int year) {
		this.srl = listener;
		setApplicationContext(context);
		req = new ApproveDoctorVisitPlansRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setFieldForceId(fieldForceId);
		// Month and year are stored exactly as given. Nothing here checks their range, so the
		// server receives whatever values the caller passes.
		req.setMonth(month);
		req.setYear(year);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting approveDoctorVisitPlans......");
			ObjectMapper mapper = new ObjectMapper();
			String requestString = mapper.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			ServiceResponse response = Resting.post(
					"https://server.example/bizws/services/mobile/approveDoctorVisitPlans", 8080, null,
					requestString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + response.getResponseString());

			BaseResponse res = mapper.readValue(
					response.getResponseString(), BaseResponse.class);
			return new ResponseObject(res, APPROVE_DOCTOR_VISIT_PLAN_REQUEST);

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception returns a result whose response is null, with the message and the
			// exception attached.
			return new ResponseObject(null, APPROVE_DOCTOR_VISIT_PLAN_REQUEST, e.getMessage(), e);
		}
	}
}
