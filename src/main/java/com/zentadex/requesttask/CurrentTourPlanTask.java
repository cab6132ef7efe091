/*
 * Fetches tour plans from the server and parses the reply into a CurrentTourPlanResponse. One
 * constructor asks for the signed-in person's own plans. The other names a member, a month and a
 * year. Both build the request at construction. doInBackground serializes the request, posts it
 * and returns the response or the caught exception under CURRENT_TOUR_PLAN_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.CurrentTourPlanRequest;
import com.zentadex.response.CurrentTourPlanResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * This is getTourPlanTask
 * 
 */
public class CurrentTourPlanTask extends BaseAsyncTask {
	/**
	 * The tag is the hash of "getTourPlans" and is the same across runs because String.hashCode
	 * depends only on the characters.
	 */
	public static int CURRENT_TOUR_PLAN_REQUEST = new String("getTourPlans")
			.hashCode();
	private CurrentTourPlanRequest req;

	/**
	 * Requests the signed-in person's plans; month and year are not set, so they keep the values a
	 * new request object holds.
	 */
	public CurrentTourPlanTask(ServerResponseListener srl, Context context) {
		this.srl = srl;
		setApplicationContext(context);

		req = new CurrentTourPlanRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}
	
	/**
	 * Requests the plans of the member given by memberId for planForMonth and planForYear, while
	 * the user id still comes from the session.
	 */
	public CurrentTourPlanTask(ServerResponseListener srl, Context context, 
			long memberId, int planForMonth, int planForYear) {
		this.srl = srl;
		setApplicationContext(context);
		
		req = new CurrentTourPlanRequest();
		// No app version is set in this constructor, so it stays as the new request object holds
		// it.
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(memberId);
		req.setPlanForMonth(planForMonth);
		req.setPlanForYear(planForYear);
	}

	/**
	 * Runs on the background thread; arg0 is unused, and the same path serves both constructors.
	 */
	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting getTourPlans......");
			ObjectMapper objMapperReq = new ObjectMapper();
			String jsonString = objMapperReq.writeValueAsString(req);
			Logger.print("Request: " + jsonString);

			ServiceResponse resp = Resting.post(
					"https://api.fieldapp.example/appws/services/mobile/getTourPlans",
					8080, null, jsonString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Logger.print("Response: " + resp.getResponseString());

			ObjectMapper objMapperResp = new ObjectMapper();
			CurrentTourPlanResponse response = objMapperResp.readValue(
					resp.getResponseString(), CurrentTourPlanResponse.class);

			return new ResponseObject(response, CURRENT_TOUR_PLAN_REQUEST);
		} catch (Exception e) {
			// Any failure returns a result with a null response, the message and the exception.
			e.printStackTrace();
			return new ResponseObject(null, CURRENT_TOUR_PLAN_REQUEST,
					e.getMessage(), e);
		}
	}
}
