/*
 * Requests the tour plans for one month and year from the mobile web service and returns the
 * parsed reply without keeping it. The constructor builds the request from the session token, the
 * person id, and the month and year. doInBackground serializes it with Jackson, posts it as UTF-8
 * JSON and reads the body as GetMonthWiseTourPlansResponse. The result or the failure is wrapped
 * in a ResponseObject under this class's request code.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetMonthWiseTourPlansRequest;
import com.zentadex.response.GetMonthWiseTourPlansResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetMonthWiseTourPlansTask extends BaseAsyncTask {

	/**
	 * The code is the hashCode of "getMonthWiseTourPlans"; the doctor-visit task uses the same
	 * field name with a different string, so compare against this class's field.
	 */
	public static int GET_MONTH_WISE_TOUR_PLANS_REQUEST = new String("getMonthWiseTourPlans").hashCode();
	private GetMonthWiseTourPlansRequest req;

	public GetMonthWiseTourPlansTask(ServerResponseListener listener, Context context, int month, int year) {
		srl = listener;
		setApplicationContext(context);
		
		req = new GetMonthWiseTourPlansRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// Member id and user id both carry the current person id.
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMonth(month);
		req.setYear(year);
	}

	@Override
	protected ResponseObject doInBackground(String... urls) {
		try {
			Logger.print("Posting getMonthWiseTourPlans......");
	        String jsonReq = new ObjectMapper().writeValueAsString(req);
	        Logger.print("Request: "+jsonReq);
			
			ServiceResponse sr = Resting.post("https://api.example/appws/services/mobile/getMonthWiseTourPlans", 8080, null, jsonReq, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+sr.getResponseString());
			
			GetMonthWiseTourPlansResponse response = new ObjectMapper().readValue(sr.getResponseString(), GetMonthWiseTourPlansResponse.class);
			
			return new ResponseObject(response, GET_MONTH_WISE_TOUR_PLANS_REQUEST);
	    } catch(Exception e) {
	    	// Any Exception, from serializing through parsing, returns a ResponseObject with a
	    	// null response plus the message and exception rather than propagating.
	    	e.printStackTrace();
	    	return new ResponseObject(null, GET_MONTH_WISE_TOUR_PLANS_REQUEST, e.getMessage(), e);
	    }
	}
	
	
	
}
