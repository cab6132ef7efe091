/*
 * Asks the server to disapprove one prescription by id and parses the reply into a
 * DisapprovePrescriptionResponse. The constructor builds a new request from the prescription id
 * and the session data. doInBackground serializes the request, logs it, posts it and maps the
 * reply. Both success and failure are tagged with APPROVE_REQUEST, so code that checks results
 * must compare against that field.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.DisapprovePrescriptionRequest;
import com.zentadex.response.DisapprovePrescriptionResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class DisapprovePrescriptionTask extends BaseAsyncTask {
	/**
	 * The hash of "disapprovePrescription" is computed by String.hashCode and is stable across
	 * runs.
	 */
	public static int APPROVE_REQUEST = new String("disapprovePrescription")
			.hashCode();
	private DisapprovePrescriptionRequest req;

	public DisapprovePrescriptionTask(ServerResponseListener srl,
			Context context, long prescriptionId) {
		this.srl = srl;
		setApplicationContext(context);

		req = new DisapprovePrescriptionRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		// The token and person id are read at construction, not when the post happens.
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// The prescription id is the only input from the caller; the other fields come from the
		// device and the session.
		req.setPrescriptionId(prescriptionId);
	}

	/**
	 * Runs off the main thread and ignores arg0.
	 */
	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting disapprovePrescription......");
			ObjectMapper objMapperReq = new ObjectMapper();
			String jsonString = objMapperReq.writeValueAsString(req);
			Logger.print("Request: " + jsonString);

			ServiceResponse resp = Resting
					.post("https://api.fieldapp.example/appws/services/mobile/disapprovePrescription",
							8080, null, jsonString,
							EncodingTypes.UTF8, null,
							ContentType.APPLICATION_JSON);

			Logger.print("Response: " + resp.getResponseString());

			ObjectMapper objMapperResp = new ObjectMapper();
			DisapprovePrescriptionResponse response = objMapperResp.readValue(
					resp.getResponseString(),
					DisapprovePrescriptionResponse.class);

			return new ResponseObject(response, APPROVE_REQUEST);
		} catch (Exception e) {
			// Any exception, including a null reply or JSON that does not map, becomes a result
			// with a null response plus the message and the exception.
			e.printStackTrace();
			return new ResponseObject(null, APPROVE_REQUEST, e.getMessage(), e);
		}
	}
}
