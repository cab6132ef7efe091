/*
 * Fetches a list of Rx visits and returns the parsed reply tagged with GET_RX_VISIT_LIST_REQUEST,
 * without storing it locally. Four constructors chain to the two-argument one, which builds the
 * request from the stored token and person id with page 0 and 500 records per page. The others
 * then add a date range, a field force id or both. doInBackground serializes the request with
 * Jackson, posts it and parses the reply. Any exception becomes a ResponseObject with a null
 * response, the message and the exception.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetRxVisitListRequest;
import com.zentadex.response.GetRxVisitListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetRxVisitListTask extends BaseAsyncTask {
	/**
	 * One constant feeds the log line, the URL suffix and the request code.
	 */
	private static final String API_NAME = "getRxVisitList";
	private GetRxVisitListRequest req;

	public static int GET_RX_VISIT_LIST_REQUEST = new String(API_NAME).hashCode();
	
	/**
	 * The base constructor, which every other constructor calls first, so the session fields and
	 * paging are set before any filter is added.
	 */
	public GetRxVisitListTask(ServerResponseListener srl, Context applicationContext){
		this.srl=srl;
		this.setApplicationContext(applicationContext);
		this.req= new GetRxVisitListRequest();
		this.req.setVersion(DeviceInfo.getApplicationVersion(applicationContext));
		this.req.setRType(this.rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		// Only the first page of up to 500 visits is asked for; no constructor changes these
		// values.
		this.req.setPageCount(0);
		this.req.setRecordsPerPage(500);		
	}
	/**
	 * The dates are passed through as strings with no parsing, so their format is whatever the
	 * caller supplies.
	 */
	public GetRxVisitListTask(ServerResponseListener srl, Context applicationContext,String startDate, String endDate){
		this(srl,applicationContext);		
		this.req.setStartDate(startDate);
		this.req.setEndDate(endDate);
	}
	/**
	 * Chains through the date-range constructor, then adds the field force id, so all three
	 * filters are set.
	 */
	public GetRxVisitListTask(ServerResponseListener srl, Context applicationContext, Long fieldForceId, String startDate, String endDate){
		this(srl,applicationContext,startDate,endDate);
		this.req.setFieldForceId(fieldForceId);		
	}
	/**
	 * Filters by field force id only; the date fields are left unset.
	 */
	public GetRxVisitListTask(ServerResponseListener srl, Context applicationContext, Long fieldForceId){
		this(srl,applicationContext);		
		this.req.setFieldForceId(fieldForceId);
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			
				Logger.print("Posting "+API_NAME+"......");
				String jsonReq = new ObjectMapper().writeValueAsString(req);

				ServiceResponse svcResponse = Resting.post("https://api.example/ws/services/mobile/"+API_NAME,
						8080, null, jsonReq, EncodingTypes.UTF8, null,
						ContentType.APPLICATION_JSON);
				
				Logger.print("Response: " + svcResponse.getResponseString());

				GetRxVisitListResponse response = new ObjectMapper()
						.readValue(svcResponse.getResponseString(),
								GetRxVisitListResponse.class);
				
				return new ResponseObject(response, GET_RX_VISIT_LIST_REQUEST);
			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_RX_VISIT_LIST_REQUEST, e.getMessage(), e);
		}
	}

}
