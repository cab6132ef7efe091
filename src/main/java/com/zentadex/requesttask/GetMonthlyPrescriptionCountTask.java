/*
 * Requests the monthly prescription count for the current person and a given month and year.
 * Unlike the sibling tasks, this request carries the person code from SharedPrefManager and no
 * member id. doInBackground posts it as JSON and parses the reply as
 * GetMonthlyPrescriptionCountResponse, which it holds through its BaseResponse type. Success and
 * failure both return a ResponseObject tagged APPROVE_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetMonthlyPrescriptionCountRequest;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.GetMonthlyPrescriptionCountResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetMonthlyPrescriptionCountTask extends BaseAsyncTask {
	
	/**
	 * The value is the hashCode of this literal string, so a listener identifies this reply only
	 * by comparing with this field.
	 */
	public static int APPROVE_REQUEST = new String("GetMonthlyPrescriptionCountTask").hashCode();
	private GetMonthlyPrescriptionCountRequest req;
	/**
	 * year and month are kept on the task as well as being copied into the request.
	 */
	private int year;
	private int month;

	public GetMonthlyPrescriptionCountTask(ServerResponseListener listener, Context context, int month, int year) {
		this.year=year;
		this.month=month;
		srl = listener;
		setApplicationContext(context);
		
		req = new GetMonthlyPrescriptionCountRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMonth(month);
		req.setYear(year);
		// The person code is read from SharedPrefManager, whereas the user id comes from
		// UserSessionInfo.
		req.setPersonCode(SharedPrefManager.getInstance().getPersonCode(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getMonthlyPrescriptionCountTask......");
	        String jsonReq = new ObjectMapper().writeValueAsString(req);
			Logger.print("Request: "+jsonReq);
			
			ServiceResponse sr = Resting.post("https://api.example/appws/services/mobile/getMonthlyPrescriptionCount", 8080, null, jsonReq, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+sr.getResponseString());
			
			// The reply is parsed as the concrete response type but held as BaseResponse, so a
			// listener needs a cast to reach the subclass's own fields.
			BaseResponse response = new ObjectMapper().readValue(sr.getResponseString(), GetMonthlyPrescriptionCountResponse.class);
			
			return new ResponseObject(response, APPROVE_REQUEST);
	    } catch(Exception e) {
	    	// Any Exception returns a ResponseObject with a null response, the message and the
	    	// exception under APPROVE_REQUEST.
	    	e.printStackTrace();
	    	return new ResponseObject(null, APPROVE_REQUEST, e.getMessage(), e);
	    }
	}
}
