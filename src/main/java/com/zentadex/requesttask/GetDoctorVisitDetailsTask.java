/*
 * Fetches the details of one doctor visit. The constructor builds a request with session
 * credentials and the visit id, and doInBackground posts it as JSON and parses the reply into
 * GetDoctorVisitDetailsResponse. Nothing is written locally; the result comes back in a
 * ResponseObject tagged GET_DOC_VISIT_DETAILS_REQUEST, which on failure holds a null payload and
 * the exception.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetDoctorVisitDetailsRequest;
import com.zentadex.response.GetDoctorVisitDetailsResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetDoctorVisitDetailsTask extends BaseAsyncTask {
	public static int GET_DOC_VISIT_DETAILS_REQUEST = "getDoctorVisitDetails"
			.hashCode();

	private GetDoctorVisitDetailsRequest req;

	/**
	 * userId and memberId both get the logged-in person's id; the request's rType is copied from
	 * the inherited field as it stands at construction.
	 */
	public GetDoctorVisitDetailsTask(ServerResponseListener srl,
			Context context, long doctorVisitId) {
		this.srl = srl;
		this.setApplicationContext(context);

		req = new GetDoctorVisitDetailsRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setDoctorVisitId(doctorVisitId);

	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getDoctorVisitDetails......");

			ObjectMapper oMapper = new ObjectMapper();
			String reqString = oMapper.writeValueAsString(req);
			Logger.print("Request: " + reqString);

			// The params passed to the task are unused; the body is only the serialized request,
			// posted as UTF-8 JSON.
			ServiceResponse serviceResponse = Resting.post(
					"https://api.example/ws/services/mobile/getDoctorVisitDetails",
					8080, null, reqString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());

			// The same mapper is reused for parsing; any exception from the post or the parse goes
			// to the catch below.
			GetDoctorVisitDetailsResponse resp = oMapper.readValue(
					serviceResponse.getResponseString(),
					GetDoctorVisitDetailsResponse.class);

			return new ResponseObject(resp, GET_DOC_VISIT_DETAILS_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_DOC_VISIT_DETAILS_REQUEST,
					e.getMessage(), e);
		}
	}

}
