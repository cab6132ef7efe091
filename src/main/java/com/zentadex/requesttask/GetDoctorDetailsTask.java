/*
 * Looks up one doctor's details by code through the getDoctorDetails service. The constructor
 * builds a new request holding the app version, the token, the person id and the doctor code.
 * doInBackground posts that request as JSON, parses the body into a GetDoctorDetailsResponse and
 * returns it under GET_DOCTOR_DETAILS. Nothing is written locally, and any exception returns a
 * null response with the exception's message and the exception.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetDoctorDetailsRequest;
import com.zentadex.response.GetDoctorDetailsResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetDoctorDetailsTask extends BaseAsyncTask {

	/**
	 * Tag carried by both the success and the failure result, computed from the hash of the
	 * service name.
	 */
	public static int GET_DOCTOR_DETAILS = new String("getDoctorDetails").hashCode();

	private GetDoctorDetailsRequest req;

	public GetDoctorDetailsTask(ServerResponseListener srl, Context context, String doctorCode) {
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetDoctorDetailsRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// The code is sent exactly as passed in, and no check is made here for null or empty
		// values.
		req.setDoctorCode(doctorCode);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getDoctors......");
			ObjectMapper mapper = new ObjectMapper();

			String requestString = mapper.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			ServiceResponse serviceResponse = Resting.post("https://server.example/ws/services/mobile/getDoctorDetails", 8080, null, requestString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());
			// No status code is checked in this task. The listener receives whatever status the
			// server returned inside the parsed response.
			GetDoctorDetailsResponse response = mapper.readValue(serviceResponse.getResponseString(),
					GetDoctorDetailsResponse.class);

			ResponseObject responseObject = new ResponseObject(response, GET_DOCTOR_DETAILS);

			return responseObject;
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_DOCTOR_DETAILS, e.getMessage(), e);
		}
	}

}
