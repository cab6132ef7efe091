/*
 * Fetches a field force activity summary for one salesman over a date range and returns the parsed
 * reply tagged with GET_SALES_MAN_INFO_REQUEST. The constructor builds the request from the stored
 * token and person id, the two dates and the salesman id. doInBackground serializes it with
 * Jackson, posts it as JSON and parses the reply into GetFieldForceActivitySummaryResponse without
 * storing anything locally. Any exception is returned as a ResponseObject with a null response,
 * the message and the exception.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetFieldForceActivitySummaryRequest;
import com.zentadex.response.GetFieldForceActivitySummaryResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetSalesManInfoTask extends BaseAsyncTask {
	private GetFieldForceActivitySummaryRequest req;

	/**
	 * Hash of the endpoint name, not the class name, used to tag this task's results.
	 */
	public static int GET_SALES_MAN_INFO_REQUEST = new String("getFieldForceActivitySummary").hashCode();
	
	public GetSalesManInfoTask(ServerResponseListener srl, Context applicationContext, Long salesManId, String startDate, String endDate){
		this.srl=srl;
		this.setApplicationContext(applicationContext);
		req= new GetFieldForceActivitySummaryRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(applicationContext));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		req.setStartDate(startDate);
		req.setEndDate(endDate);
		// Unlike the other tasks, the member id is the given salesman rather than the logged-in
		// person, while the user id stays the logged-in person.
		req.setMemberId(salesManId);
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			
				// The log label differs from the endpoint name, so this call shows as "sales man
				// info" in the log.
				Logger.print("Posting "+"sales man info"+"......");
				String jsonReq = new ObjectMapper().writeValueAsString(req);

				ServiceResponse svcResponse = Resting.post("https://api.example/ws/services/mobile/getFieldForceActivitySummary",
						8080, null, jsonReq, EncodingTypes.UTF8, null,
						ContentType.APPLICATION_JSON);
				
				Logger.print("Response: " + svcResponse.getResponseString());

				GetFieldForceActivitySummaryResponse response = new ObjectMapper()
						.readValue(svcResponse.getResponseString(),
								GetFieldForceActivitySummaryResponse.class);
			
				// The response is returned whatever its status code; the caller has to check it.
				return new ResponseObject(response, GET_SALES_MAN_INFO_REQUEST);
			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_SALES_MAN_INFO_REQUEST, e.getMessage(), e);
		}
	}

}
