/*
 * Fetches the training content list for the signed-in user and yields a
 * GetTrainingContentListResponse tagged TRAINING_CONTENT_LIST. The constructor fills in the
 * version, request type, token and user id, and the post and parse happen later in doInBackground.
 * The request has no filter or paging fields.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetTrainingContentListRequest;
import com.zentadex.response.GetTrainingContentListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class TrainingContentListTask extends BaseAsyncTask {

	public static int TRAINING_CONTENT_LIST = new String("getTrainingContentList").hashCode();
	private GetTrainingContentListRequest req;

	public TrainingContentListTask(ServerResponseListener listener, Context context) {
		srl = listener;
		setApplicationContext(context);

		req = new GetTrainingContentListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		// As in the details task, no member id is set.
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getTrainingContentList......");
			String jsonReq = new ObjectMapper().writeValueAsString(req);
			// The request is logged before the post and the reply after it.
			Logger.print("Request: "+jsonReq);

			ServiceResponse sr = Resting.post("https://api.example/appws/services/mobile/getTrainingContentList", 8080, null, jsonReq, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+sr.getResponseString());

			GetTrainingContentListResponse response = new ObjectMapper().readValue(sr.getResponseString(), GetTrainingContentListResponse.class);

			return new ResponseObject(response, TRAINING_CONTENT_LIST);
		} catch(Exception e) {
			// Any exception results in a null response carrying the message and the exception.
			e.printStackTrace();
			return new ResponseObject(null, TRAINING_CONTENT_LIST, e.getMessage(), e);
		}
	}
}
