/*
 * Fetches the doctor visit plans for one month, year and field-force id. The constructor builds
 * the request, and doInBackground serializes it, posts it and parses GetDoctorVisitPlansResponse.
 * It wraps the result, or the caught exception, in a ResponseObject tagged
 * GET_DOCTOR_VISIT_PLAN_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetDoctorVisitPlansRequest;
import com.zentadex.response.GetDoctorVisitPlansResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetDoctorVisitPlanTask extends BaseAsyncTask {
	public static int GET_DOCTOR_VISIT_PLAN_REQUEST = "getDoctorVisitPlans"
			.hashCode();

	private GetDoctorVisitPlansRequest req;

	/**
	 * planForMonth and planForYear are boxed and passed on unchecked, so null or out-of-range
	 * values reach the server as given. Unlike most tasks here, no memberId is set; fieldForceId
	 * is sent alongside userId, so it can differ from the logged-in person.
	 */
	public GetDoctorVisitPlanTask(ServerResponseListener srl, Context context,
			Integer planForMonth, Integer planForYear, long fieldForceId) {
		this.srl = srl;
		this.setApplicationContext(context);

		req = new GetDoctorVisitPlansRequest();
		req.setPlanForMonth(planForMonth);
		req.setPlanForYear(planForYear);
		req.setFieldForceId(fieldForceId);
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));

	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getDoctorVisitPlans......");

			ObjectMapper oMapper = new ObjectMapper();
			String reqString = oMapper.writeValueAsString(req);
			Logger.print("Request: " + reqString);

			ServiceResponse serviceResponse = Resting.post(
					"https://api.example/ws/services/mobile/getDoctorVisitPlans",
					8080, null, reqString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());

			// The response is returned as parsed; plans are not synced into any local table.
			GetDoctorVisitPlansResponse resp = oMapper.readValue(
					serviceResponse.getResponseString(),
					GetDoctorVisitPlansResponse.class);

			return new ResponseObject(resp, GET_DOCTOR_VISIT_PLAN_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_DOCTOR_VISIT_PLAN_REQUEST,
					e.getMessage(), e);
		}
	}

}
