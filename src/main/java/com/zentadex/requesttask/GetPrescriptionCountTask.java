/*
 * Asks the server for prescription counts for one field force id and returns the parsed reply
 * tagged with GET_PRESCRIPTION_COUNT_REQUEST, without touching local storage. Two constructors
 * build the request from the stored token and person id. Both ask for page 0 with 500 records per
 * page, and the second can also add the MPO-only and pending-only flags. doInBackground serializes
 * the request with Jackson, posts it as UTF-8 JSON and parses the reply. Any exception becomes a
 * ResponseObject with a null response, the message and the exception.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetPrescriptionCountRequest;
import com.zentadex.response.GetPrescriptionCountResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetPrescriptionCountTask extends BaseAsyncTask {
	private GetPrescriptionCountRequest req;

	/**
	 * Hash of the endpoint name, used to tag this task's results whether the call succeeds or
	 * fails.
	 */
	public static int GET_PRESCRIPTION_COUNT_REQUEST = new String("getPrescriptionCount").hashCode();
	
	/**
	 * fieldForceId selects whose counts are asked for, while user id and member id are both the
	 * logged-in person.
	 */
	public GetPrescriptionCountTask(ServerResponseListener srl, Context applicationContext, Long fieldForceId){
		this.srl=srl;
		this.setApplicationContext(applicationContext);
		req= new GetPrescriptionCountRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(applicationContext));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		req.setFieldForceId(fieldForceId);
		// Page 0 with 500 records per page, the same paging the Rx visit list task uses.
		req.setPageCount(0);
		req.setRecordsPerPage(500);
	}

	public GetPrescriptionCountTask(ServerResponseListener srl, Context applicationContext, Long fieldForceId, Boolean mpoOnly, Boolean pendingOnly){
		this.srl=srl;
		this.setApplicationContext(applicationContext);
		req= new GetPrescriptionCountRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(applicationContext));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		req.setFieldForceId(fieldForceId);
		req.setPageCount(0);
		req.setRecordsPerPage(500);
		// Each flag is set only when true; a false flag leaves the request field at its default
		// instead of setting it to false.
		if(pendingOnly){
			req.setPendingOnly(pendingOnly);
		}
		if(mpoOnly){
			req.setMPOOnly(mpoOnly);
		}
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			
				Logger.print("Posting "+"getPrescriptionCount"+"......");
				String jsonReq = new ObjectMapper().writeValueAsString(req);

				ServiceResponse svcResponse = Resting.post("https://api.example/ws/services/mobile/getPrescriptionCount",
						8080, null, jsonReq, EncodingTypes.UTF8, null,
						ContentType.APPLICATION_JSON);
				
				Logger.print("Response: " + svcResponse.getResponseString());

				GetPrescriptionCountResponse response = new ObjectMapper()
						.readValue(svcResponse.getResponseString(),
								GetPrescriptionCountResponse.class);
			
				// No status check is made here, so a nonzero status code reaches the caller
				// unchanged inside the response.
				return new ResponseObject(response, GET_PRESCRIPTION_COUNT_REQUEST);
			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_PRESCRIPTION_COUNT_REQUEST, e.getMessage(), e);
		}
	}

}
