/*
 * Fetches orders from the mobile web service, optionally filtered by date range, pending state and
 * field force id. The two-argument constructor sets the credentials and paging. Each other
 * constructor first chains to it and then sets only its own filters, so any filter it does not
 * take stays at the request's default. doInBackground posts the request as JSON and returns the
 * parsed GetOrderListResponse, or the failure, in a ResponseObject tagged GET_ORDER_LIST_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetOrderListRequest;
import com.zentadex.response.GetOrderListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetOrderListTask extends BaseAsyncTask {

	public static int GET_ORDER_LIST_REQUEST = new String("getOrderList").hashCode();
	private GetOrderListRequest req;

	public GetOrderListTask(ServerResponseListener listener, Context context) {
		srl = listener;
		setApplicationContext(context);
		
		req = new GetOrderListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// Only page 0 with up to 1000 records is requested, and the task makes a single post, so
		// it never asks for a later page.
		req.setPageNumber(0);
		req.setRecordPerPage(1000);
	}
	
	/**
	 * Chaining to the base constructor first means the credentials and paging are set before the
	 * dates are added.
	 */
	public GetOrderListTask(ServerResponseListener listener, Context context, String startDate, String endDate) {
		this(listener, context);
		req.setStartDate(startDate);
		req.setEndDate(endDate);
	}
	
	/**
	 * The Boolean and Long overloads take the same number of arguments, so a call with a bare null
	 * as the fifth argument is ambiguous and will not compile; cast the null to the intended type.
	 */
	public GetOrderListTask(ServerResponseListener listener, Context context, String startDate, String endDate, Boolean pendingOnly) {
		this(listener, context);
		req.setStartDate(startDate);
		req.setEndDate(endDate);
		req.setPendingOnly(pendingOnly);
	}
	
	public GetOrderListTask(ServerResponseListener listener, Context context, String startDate, String endDate, Long fieldForceId) {
		this(listener, context);
		req.setStartDate(startDate);
		req.setEndDate(endDate);
		req.setFieldForceId(fieldForceId);
	}
	
	/**
	 * This overload combines both filters, with fieldForceId before pendingOnly in the argument
	 * order.
	 */
	public GetOrderListTask(ServerResponseListener listener, Context context, String startDate, String endDate, Long fieldForceId, Boolean pendingOnly) {
		this(listener, context);
		req.setStartDate(startDate);
		req.setEndDate(endDate);
		req.setFieldForceId(fieldForceId);
		req.setPendingOnly(pendingOnly);
	}

	@Override
	protected ResponseObject doInBackground(String... urls) {
		try {
			Logger.print("Posting getOrderList......");
	        String jsonReq = new ObjectMapper().writeValueAsString(req);
	        Logger.print("Request: "+jsonReq);
			
			ServiceResponse sr = Resting.post("https://api.example/appws/services/mobile/getOrderList", 8080, null, jsonReq, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+sr.getResponseString());
			
			GetOrderListResponse response = new ObjectMapper().readValue(sr.getResponseString(), GetOrderListResponse.class);
			
			return new ResponseObject(response, GET_ORDER_LIST_REQUEST);
	    } catch(Exception e) {
	    	// Any Exception ends here, and the listener gets a null response with the message and
	    	// exception under GET_ORDER_LIST_REQUEST.
	    	e.printStackTrace();
	    	return new ResponseObject(null, GET_ORDER_LIST_REQUEST, e.getMessage(), e);
	    }
	}
}
