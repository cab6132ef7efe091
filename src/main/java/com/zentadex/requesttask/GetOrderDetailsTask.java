/*
 * Fetches the details of one order from the mobile web service and returns the parsed reply
 * unchanged. The constructor fills the request with the session token, the person id and the order
 * id. doInBackground serializes it with Jackson and posts it as UTF-8 JSON. It wraps the
 * GetOrderDetailsResponse, or the failure, in a ResponseObject tagged GET_ORDER_DETAILS_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetOrderDetailsRequest;
import com.zentadex.response.GetOrderDetailsResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetOrderDetailsTask extends BaseAsyncTask {

	public static int GET_ORDER_DETAILS_REQUEST = new String("getOrderDetails").hashCode();
	private GetOrderDetailsRequest req;
	
	/**
	 * orderId is a primitive long, so the request always carries a number; it cannot be left null.
	 */
	public GetOrderDetailsTask(ServerResponseListener listener, Context context, long orderId) {
		srl = listener;
		setApplicationContext(context);
		
		req = new GetOrderDetailsRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// Member id and user id are both the current person id.
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setOrderId(orderId);
	}

	@Override
	protected ResponseObject doInBackground(String... urls) {
		try {
			Logger.print("Posting getOrderDetails......");
	        String jsonReq = new ObjectMapper().writeValueAsString(req);
	        Logger.print("Request: "+jsonReq);
			
			ServiceResponse sr = Resting.post("https://api.example/appws/services/mobile/getOrderDetails", 8080, null, jsonReq, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+sr.getResponseString());
			
			GetOrderDetailsResponse response = new ObjectMapper().readValue(sr.getResponseString(), GetOrderDetailsResponse.class);
			
			return new ResponseObject(response, GET_ORDER_DETAILS_REQUEST);
	    } catch(Exception e) {
	    	// Any Exception, such as a network failure or an unreadable reply, comes back as a
	    	// ResponseObject with a null response, the message and the exception.
	    	e.printStackTrace();
	    	return new ResponseObject(null, GET_ORDER_DETAILS_REQUEST, e.getMessage(), e);
	    }
	}
}
