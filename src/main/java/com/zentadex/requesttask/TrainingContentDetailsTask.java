/*
 * Requests the details of one training content item, identified by its id, for the signed-in user.
 * The reply is parsed into a GetTrainingContentDetailsResponse tagged TRAINING_CONTENT_DETAILS.
 * The token and user id are read from preferences and the session in the constructor, and
 * doInBackground only serialises, posts and parses.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetTrainingContentDetailsRequest;
import com.zentadex.response.GetTrainingContentDetailsResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class TrainingContentDetailsTask extends BaseAsyncTask {

	/**
	 * A fixed-string hash, stable across runs, is used as the code on both success and failure
	 * results.
	 */
	public static int TRAINING_CONTENT_DETAILS = new String("getTrainingContentDetails").hashCode();
	private GetTrainingContentDetailsRequest req;

	/** Fetches one training content; the server also records that the user viewed it. */
	public TrainingContentDetailsTask(ServerResponseListener listener, Context context, Long trainingContentId) {
		srl = listener;
		setApplicationContext(context);

		req = new GetTrainingContentDetailsRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// No member id is set; the request carries only the content id alongside the session
		// fields.
		req.setTrainingContentId(trainingContentId);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getTrainingContentDetails......");
			String jsonReq = new ObjectMapper().writeValueAsString(req);
			// The request body is logged before posting.
			Logger.print("Request: "+jsonReq);

			ServiceResponse sr = Resting.post("https://api.example/appws/services/mobile/getTrainingContentDetails", 8080, null, jsonReq, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+sr.getResponseString());

			// A reply that cannot be mapped onto the response class throws here and is handled by
			// the catch below.
			GetTrainingContentDetailsResponse response = new ObjectMapper().readValue(sr.getResponseString(), GetTrainingContentDetailsResponse.class);

			return new ResponseObject(response, TRAINING_CONTENT_DETAILS);
		} catch(Exception e) {
			// The result then holds a null response plus the message and the exception.
			e.printStackTrace();
			return new ResponseObject(null, TRAINING_CONTENT_DETAILS, e.getMessage(), e);
		}
	}
}
