/*
 * Sends a password change for the signed-in user to the server as JSON and parses the reply into a
 * ChangeAuthPasswordResponse. The constructor builds the whole request up front from the two
 * passwords plus session data. doInBackground later serializes that request, posts it and maps the
 * reply. It returns either the parsed response or the caught exception, tagged in both cases with
 * CHANGE_AUTH_PASS_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.ChangeAuthPasswordRequest;
import com.zentadex.response.ChangeAuthPasswordResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class ChangeAuthPasswordTask extends BaseAsyncTask {
	/**
	 * Request code derived from String.hashCode, which depends only on the characters, so it has
	 * the same value on every run; it tags both the success and the failure results of this task.
	 */
	public static int CHANGE_AUTH_PASS_REQUEST = new String(
			"changeAuthPassword").hashCode();
	private ChangeAuthPasswordRequest req;

	public ChangeAuthPasswordTask(ServerResponseListener srl, Context context,
			String currentPassword, String newPassword) {
		this.srl = srl;
		setApplicationContext(context);

		req = new ChangeAuthPasswordRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		// The token and person id are read once, here on the constructing thread, so a session
		// change made after construction is not seen when the task runs.
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// User id and member id both carry the signed-in person's id.
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setCurrentPassword(currentPassword);
		req.setNewPassword(newPassword);

	}

	/**
	 * Runs on the background thread; arg0 is ignored because everything that is sent was fixed in
	 * the constructor.
	 */
	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting changeAuthPassword......");
			ObjectMapper objMapperReq = new ObjectMapper();
			String jsonString = objMapperReq.writeValueAsString(req);
			// The request body holds the passwords, so it is not logged

			ServiceResponse resp = Resting
					.post("https://api.fieldapp.example/appws/services/mobile/changeAuthPassword",
							8080, null, jsonString,
							EncodingTypes.UTF8, null,
							ContentType.APPLICATION_JSON);

			Logger.print("Response: " + resp.getResponseString());
			
			ObjectMapper objMapperResp = new ObjectMapper();
			ChangeAuthPasswordResponse response = objMapperResp.readValue(
					resp.getResponseString(), ChangeAuthPasswordResponse.class);

			return new ResponseObject(response, CHANGE_AUTH_PASS_REQUEST);
		} catch (Exception e) {
			// Any failure lands here: serialization, the network, a null reply or JSON that does
			// not fit the response class. It yields a result with a null response plus the message
			// and the exception.
			e.printStackTrace();
			return new ResponseObject(null, CHANGE_AUTH_PASS_REQUEST,
					e.getMessage(), e);
		}
	}
}
