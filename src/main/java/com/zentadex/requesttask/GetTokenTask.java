/*
 * Builds a token request for the given person, with device details, when the task is created. It
 * then posts the request as JSON and parses the reply into a GetTokenResponse inside a
 * ResponseObject tagged GET_TOKEN_REQUEST. No token id is set, so the request rests only on the
 * person id and the device.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.os.Build;

import com.zentadex.request.GetTokenRequest;
import com.zentadex.response.GetTokenResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetTokenTask extends BaseAsyncTask {
	public static int GET_TOKEN_REQUEST = new String("getToken").hashCode();
	private GetTokenRequest req;

	public GetTokenTask(ServerResponseListener srl, Context context, long personId) {
		this.srl = srl;
		setApplicationContext(context);

		req = new GetTokenRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		// The same person id fills both the user id and the member id.
		req.setUserId(personId);
		req.setMemberId(personId);
		req.setClient("Android");
		req.setClientOS("Android");
		req.setClientModel(Build.MODEL);
		req.setDeviceName(Build.DEVICE);
		// The battery status is sent in its string form.
		req.setBatteryStats(String.valueOf(DeviceInfo.getBatteryStatus(context)));
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting getToken......");
			String jsonString = new ObjectMapper().writeValueAsString(req);
			// The whole request body, device fields included, is logged before the post.
			Logger.print("Request: " + jsonString);

			ServiceResponse resp = Resting
					.post("https://api.fieldapp.example/appws/services/mobile/getToken",
							8080, null, jsonString,
							EncodingTypes.UTF8, null,
							ContentType.APPLICATION_JSON);

			Logger.print("Response: " + resp.getResponseString());

			GetTokenResponse response = new ObjectMapper().readValue(
					resp.getResponseString(), GetTokenResponse.class);

			return new ResponseObject(response, GET_TOKEN_REQUEST);
		} catch (Exception e) {
			// A failure at any step returns a ResponseObject holding a null response, the message
			// and the exception, rather than throwing.
			e.printStackTrace();
			return new ResponseObject(null, GET_TOKEN_REQUEST, e.getMessage(), e);
		}
	}
}
