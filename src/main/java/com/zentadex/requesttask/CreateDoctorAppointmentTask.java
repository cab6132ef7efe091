/*
 * Posts a caller-built doctor appointment request to the server and parses the reply into a
 * CreateDoctorAppointmentResponse. The constructor stamps the request with the app version, the
 * inherited rType, the stored token and the signed-in person's id. doInBackground then serializes
 * the request to JSON, logs it, posts it and maps the reply. It returns the parsed result or the
 * caught error under CREATE_DOC_APPOINTMENT_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.CreateDoctorAppointmentRequest;
import com.zentadex.response.CreateDoctorAppointmentResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class CreateDoctorAppointmentTask extends BaseAsyncTask {
	/**
	 * The request code is the hash of the endpoint-like string and is stable across runs because
	 * String.hashCode depends only on the characters.
	 */
	public static int CREATE_DOC_APPOINTMENT_REQUEST = new String(
			"createDoctorAppointment").hashCode();
	private CreateDoctorAppointmentRequest req;

	public CreateDoctorAppointmentTask(ServerResponseListener srl,
			Context context, CreateDoctorAppointmentRequest req) {
		this.srl = srl;
		setApplicationContext(context);

		// The caller's object is kept by reference, so the session fields set below also change
		// the caller's own request.
		this.req = req;
		this.req.setVersion(DeviceInfo.getApplicationVersion(context));
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// Member id is forced to the signed-in person, which replaces any member id the caller had
		// filled in.
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	/**
	 * Runs off the main thread and ignores arg0; the request was complete after construction.
	 */
	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting createDoctorAppointment......");
			ObjectMapper objMapperReq = new ObjectMapper();
			String jsonString = objMapperReq.writeValueAsString(req);
			Logger.print("Request: " + jsonString);

			ServiceResponse resp = Resting
					.post("https://api.fieldapp.example/appws/services/mobile/createDoctorAppointment",
							8080, null, jsonString,
							EncodingTypes.UTF8, null,
							ContentType.APPLICATION_JSON);

			Logger.print("Response: " + resp.getResponseString());

			ObjectMapper objMapperResp = new ObjectMapper();
			CreateDoctorAppointmentResponse response = objMapperResp
					.readValue(resp.getResponseString(),
							CreateDoctorAppointmentResponse.class);

			return new ResponseObject(response, CREATE_DOC_APPOINTMENT_REQUEST);
		} catch (Exception e) {
			// Every exception, including one from a null reply or unparseable JSON, becomes a
			// result with no response but with the message and the exception.
			e.printStackTrace();
			return new ResponseObject(null, CREATE_DOC_APPOINTMENT_REQUEST,
					e.getMessage(), e);
		}
	}
}
