/*
 * Fetches the details of one prescription by id and returns the parsed reply tagged with
 * GET_PRESCRIPTION_DETAILS_REQUEST. The constructor builds the request from the stored token and
 * person id plus the prescription id. doInBackground serializes it with Jackson, posts it as JSON,
 * parses the reply and hands it back without storing anything locally. A failure at any step is
 * caught and returned as a ResponseObject holding a null response, the exception message and the
 * exception.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetPrescriptionDetailsRequest;
import com.zentadex.response.GetPrescriptionDetailsResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetPrescriptionDetailsTask extends BaseAsyncTask {
	private GetPrescriptionDetailsRequest req;

	public static int GET_PRESCRIPTION_DETAILS_REQUEST = new String("getPrescriptionDetails").hashCode();
	
	
	/**
	 * prescriptionId is a primitive long, so it can't be null; it is sent exactly as given.
	 */
	public GetPrescriptionDetailsTask(ServerResponseListener srl, Context applicationContext, long prescriptionId){
		this.srl=srl;
		this.setApplicationContext(applicationContext);
		req= new GetPrescriptionDetailsRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(applicationContext));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		// Unlike the list tasks, no paging fields are set for this single-record request.
		req.setPrescriptionId(prescriptionId);
		
		
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			
				Logger.print("Posting "+"getPrescriptionDetails"+"......");
				String jsonReq = new ObjectMapper().writeValueAsString(req);

				ServiceResponse svcResponse = Resting.post("https://api.example/ws/services/mobile/getPrescriptionDetails",
						8080, null, jsonReq, EncodingTypes.UTF8, null,
						ContentType.APPLICATION_JSON);
				
				Logger.print("Response: " + svcResponse.getResponseString());

				GetPrescriptionDetailsResponse response = new ObjectMapper()
						.readValue(svcResponse.getResponseString(),
								GetPrescriptionDetailsResponse.class);
				
				// The response is returned whatever its status code; the reader of the
				// ResponseObject must check it.
				return new ResponseObject(response, GET_PRESCRIPTION_DETAILS_REQUEST);
			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_PRESCRIPTION_DETAILS_REQUEST, e.getMessage(), e);
		}
	}

}
