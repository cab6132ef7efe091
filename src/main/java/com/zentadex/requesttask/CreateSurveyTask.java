/*
 * Posts a caller-built survey to the server and parses the reply into a CreateSurveyResponse. The
 * constructor stamps the given request with the version, rType, token and the signed-in person's
 * id. doInBackground serializes the request to JSON, logs it, posts it and maps the reply. It
 * returns the result or the caught exception with CREATE_SURVEY_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.CreateSurveyRequest;
import com.zentadex.response.CreateSurveyResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class CreateSurveyTask extends BaseAsyncTask {
	/**
	 * The request code is computed by String.hashCode, so it is the same on every run.
	 */
	public static int CREATE_SURVEY_REQUEST = new String("createSurvey")
			.hashCode();
	private CreateSurveyRequest req;

	public CreateSurveyTask(ServerResponseListener srl, Context context,
			CreateSurveyRequest req) {
		this.srl = srl;
		setApplicationContext(context);

		// Stored by reference: the session fields set next also appear in the caller's object.
		this.req = req;
		this.req.setVersion(DeviceInfo.getApplicationVersion(context));
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// Both user id and member id are set to the signed-in person's id.
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	/**
	 * Background execution; arg0 plays no part.
	 */
	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting createSurvey......");
			ObjectMapper objMapperReq = new ObjectMapper();
			String jsonString = objMapperReq.writeValueAsString(req);
			Logger.print("Request: " + jsonString);

			ServiceResponse resp = Resting.post(
					"https://api.fieldapp.example/appws/services/mobile/createSurvey",
					8080, null, jsonString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Logger.print("Response: " + resp.getResponseString());

			ObjectMapper objMapperResp = new ObjectMapper();
			CreateSurveyResponse response = objMapperResp.readValue(
					resp.getResponseString(), CreateSurveyResponse.class);

			return new ResponseObject(response, CREATE_SURVEY_REQUEST);
		} catch (Exception e) {
			// Any exception, including a null reply or JSON that does not match the response
			// class, becomes a result with a null response plus the message and the exception.
			e.printStackTrace();
			return new ResponseObject(null, CREATE_SURVEY_REQUEST,
					e.getMessage(), e);
		}
	}
}
