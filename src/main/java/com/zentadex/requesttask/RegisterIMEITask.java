/*
 * Registers an IMEI string supplied by the caller against the signed-in person, posting it with
 * the stored token and the app version. The reply is parsed into the general BaseResponse type
 * rather than a call-specific class. The result is tagged REGISTER_IMEI_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.RegisterIMEIRequest;
import com.zentadex.response.BaseResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class RegisterIMEITask extends BaseAsyncTask {
	public static int REGISTER_IMEI_REQUEST = new String(
			"registerIMEI").hashCode();
	private RegisterIMEIRequest req;

	public RegisterIMEITask(ServerResponseListener srl, Context context,
			String imeiNumber) {
		this.srl = srl;
		setApplicationContext(context);

		req = new RegisterIMEIRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// The IMEI comes from the argument, not from DeviceInfo as in LoginTask, so the caller
		// decides which number is registered.
		req.setIMEINumber(imeiNumber);

	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting registerIMEI......");
			ObjectMapper objMapperReq = new ObjectMapper();
			String jsonString = objMapperReq.writeValueAsString(req);
			// The full request body is logged before the post.
			Logger.print("Request: " + jsonString);

			ServiceResponse resp = Resting
					.post("https://api.fieldapp.example/appws/services/mobile/registerIMEI",
							8080, null, jsonString,
							EncodingTypes.UTF8, null,
							ContentType.APPLICATION_JSON);

			Logger.print("Response: " + resp.getResponseString());
			
			ObjectMapper objMapperResp = new ObjectMapper();
			BaseResponse response = objMapperResp.readValue(
					resp.getResponseString(), BaseResponse.class);

			return new ResponseObject(response, REGISTER_IMEI_REQUEST);
		} catch (Exception e) {
			// On failure the result holds a null response, the message and the exception.
			e.printStackTrace();
			return new ResponseObject(null, REGISTER_IMEI_REQUEST,
					e.getMessage(), e);
		}
	}
}
