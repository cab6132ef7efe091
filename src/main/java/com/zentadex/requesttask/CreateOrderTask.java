/*
 * Posts a caller-built order to the server and parses the reply into a CreateOrderResponse. The
 * constructor adds the version, rType, token and user id to the given request. doInBackground
 * serializes it to JSON, logs it, posts it and maps the reply. It returns the response or the
 * caught exception tagged with CREATE_ORDER_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.CreateOrderRequest;
import com.zentadex.response.CreateOrderResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class CreateOrderTask extends BaseAsyncTask {
	/**
	 * A request code that is stable from run to run, since String.hashCode is computed only from
	 * the characters.
	 */
	public static int CREATE_ORDER_REQUEST = new String("createOrder")
			.hashCode();
	private CreateOrderRequest req;

	public CreateOrderTask(ServerResponseListener srl, Context context,
			CreateOrderRequest req) {
		this.srl = srl;
		setApplicationContext(context);

		// The constructor holds the caller's object itself, so the fields set below change it for
		// the caller as well.
		this.req = req;
		this.req.setVersion(DeviceInfo.getApplicationVersion(context));
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		// Only the user id comes from the session here; no member id is set, so the request
		// carries whatever member id the caller put in.
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
	}

	/**
	 * Background work; arg0 is ignored.
	 */
	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting createOrder......");
			ObjectMapper objMapperReq = new ObjectMapper();
			String jsonString = objMapperReq.writeValueAsString(req);
			Logger.print("Request: " + jsonString);

			ServiceResponse resp = Resting.post(
					"https://api.fieldapp.example/appws/services/mobile/createOrder",
					8080, null, jsonString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Logger.print("Response: " + resp.getResponseString());

			ObjectMapper objMapperResp = new ObjectMapper();
			CreateOrderResponse response = objMapperResp.readValue(
					resp.getResponseString(), CreateOrderResponse.class);

			return new ResponseObject(response, CREATE_ORDER_REQUEST);
		} catch (Exception e) {
			// Any exception, whether from the network, a null reply or bad JSON, gives a result
			// with a null response plus the message and the exception.
			e.printStackTrace();
			return new ResponseObject(null, CREATE_ORDER_REQUEST,
					e.getMessage(), e);
		}
	}
}
