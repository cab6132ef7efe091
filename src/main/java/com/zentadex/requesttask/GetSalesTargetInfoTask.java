/*
 * Fetches sales target information for one year and month on a background task and hands the
 * parsed reply to the listener tagged with GET_SALES_TARGET_INFO_REQUEST. The constructors fill
 * the request with the app version, the session token and the signed-in user, and the member is
 * either that same person or a given field force member. doInBackground turns the request into
 * JSON, posts it, and parses the reply into GetSalesTargetInfoResponse. Any failure becomes a
 * ResponseObject with null data.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetSalesTargetInfoRequest;
import com.zentadex.response.GetSalesTargetInfoResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetSalesTargetInfoTask extends BaseAsyncTask {

	/**
	 * String.hashCode is fixed for a given text, so this id is the same on every run; listeners
	 * compare a result's request id with it to recognise this task.
	 */
	public static int GET_SALES_TARGET_INFO_REQUEST = new String("getSalesTargetInfo").hashCode();
	private GetSalesTargetInfoRequest req;

	/** The signed-in person's own targets; month is 1-12. */
	public GetSalesTargetInfoTask(ServerResponseListener listener, Context context, int year, int month) {
		this(listener, context, year, month, UserSessionInfo.getInstance().getPersonId(context));
	}

	/** The targets of a field force member; month is 1-12. */
	public GetSalesTargetInfoTask(ServerResponseListener listener, Context context, int year, int month, Long fieldForceId) {
		srl = listener;
		setApplicationContext(context);

		req = new GetSalesTargetInfoRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		// The user is always the signed-in person, even when the member below names someone else.
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(fieldForceId);
		req.setYear(year);
		req.setMonth(month);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getSalesTargetInfo......");
			String jsonReq = new ObjectMapper().writeValueAsString(req);
			Logger.print("Request: "+jsonReq);

			ServiceResponse sr = Resting.post("https://api.example/appws/services/mobile/getSalesTargetInfo", 8080, null, jsonReq, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+sr.getResponseString());

			GetSalesTargetInfoResponse response = new ObjectMapper().readValue(sr.getResponseString(), GetSalesTargetInfoResponse.class);

			return new ResponseObject(response, GET_SALES_TARGET_INFO_REQUEST);
		} catch(Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_SALES_TARGET_INFO_REQUEST, e.getMessage(), e);
		}
	}
}
