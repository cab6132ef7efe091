/*
 * Sends a caller-built doctor visit plan to the server and parses the reply into a
 * CreateDoctorVisitPlanResponse. Construction fills in the version, rType, token and the signed-in
 * person's id on the given request. doInBackground serializes that request, logs it, posts it as
 * JSON and reads the reply. It returns the response, or the caught exception, under
 * CREATE_DOCTOR_VISIT_PLAN_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.CreateDoctorVisitPlanRequest;
import com.zentadex.response.CreateDoctorVisitPlanResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class CreateDoctorVisitPlanTask extends BaseAsyncTask {
	/**
	 * The code comes from String.hashCode of a fixed string, so it has the same value in every run
	 * and lets results of this task be told apart by number.
	 */
	public static int CREATE_DOCTOR_VISIT_PLAN_REQUEST = new String(
			"createDoctorVisitPlan").hashCode();
	private CreateDoctorVisitPlanRequest req;

	public CreateDoctorVisitPlanTask(ServerResponseListener srl,
			Context context, CreateDoctorVisitPlanRequest req) {
		this.srl = srl;
		setApplicationContext(context);

		// No copy is made: the setters that follow write into the object the caller passed.
		this.req = req;
		this.req.setVersion(DeviceInfo.getApplicationVersion(context));
		this.req.setRType(rType);
		// The token is read from shared preferences at construction, not when the post runs.
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// The member id is overwritten with the signed-in person's id.
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	/**
	 * Executes on the background thread; its varargs are not used.
	 */
	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting createDoctorVisitPlan......");
			ObjectMapper objMapperReq = new ObjectMapper();
			String jsonString = objMapperReq.writeValueAsString(req);
			Logger.print("Request: " + jsonString);

			ServiceResponse resp = Resting
					.post("https://api.fieldapp.example/appws/services/mobile/createDoctorVisitPlan",
							8080, null, jsonString,
							EncodingTypes.UTF8, null,
							ContentType.APPLICATION_JSON);

			Logger.print("Response: " + resp.getResponseString());

			ObjectMapper objMapperResp = new ObjectMapper();
			CreateDoctorVisitPlanResponse response = objMapperResp
					.readValue(resp.getResponseString(),
							CreateDoctorVisitPlanResponse.class);

			return new ResponseObject(response, CREATE_DOCTOR_VISIT_PLAN_REQUEST);
		} catch (Exception e) {
			// A failure at any step, including a null or malformed reply, returns a result with a
			// null response carrying the message and the exception.
			e.printStackTrace();
			return new ResponseObject(null, CREATE_DOCTOR_VISIT_PLAN_REQUEST,
					e.getMessage(), e);
		}
	}
}
