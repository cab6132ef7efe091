/*
 * Sends the typed login id and password with the device's IMEI and build details, then parses the
 * reply into a LoginResponse tagged LOGIN_REQUEST. No token or user id is set, so the call needs
 * no stored session. Everything it sends comes from the constructor arguments and the device.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.os.Build;

import com.zentadex.request.LoginRequest;
import com.zentadex.response.LoginResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class LoginTask extends BaseAsyncTask {
	public static int LOGIN_REQUEST = new String("login").hashCode();
	private LoginRequest req;

	public LoginTask(ServerResponseListener srl, Context context, String loginId, String password) {
		this.srl = srl;
		setApplicationContext(context);

		req = new LoginRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setLoginId(loginId);
		req.setPassword(password);
		// The IMEI is read from the device here, when the task is built, not when the request is
		// posted.
		req.setIMEINumber(DeviceInfo.getIMEINumber(context));
		req.setClient("Android");
		req.setClientOS("Android");
		req.setClientOsVersion(Build.VERSION.RELEASE);
		req.setClientModel(Build.MODEL);
		req.setClientBrand(Build.BRAND);
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting login......");
			String jsonString = new ObjectMapper().writeValueAsString(req);
			// The request body holds the password, so it is not logged

			ServiceResponse resp = Resting
					.post("https://api.fieldapp.example/appws/services/mobile/login",
							8080, null, jsonString,
							EncodingTypes.UTF8, null,
							ContentType.APPLICATION_JSON);

			// The reply is logged in full after the post.
			Logger.print("Response: " + resp.getResponseString());

			LoginResponse response = new ObjectMapper().readValue(
					resp.getResponseString(), LoginResponse.class);

			return new ResponseObject(response, LOGIN_REQUEST);
		} catch (Exception e) {
			// On any exception the result has a null response and carries the message and the
			// exception under LOGIN_REQUEST.
			e.printStackTrace();
			return new ResponseObject(null, LOGIN_REQUEST, e.getMessage(), e);
		}
	}
}
