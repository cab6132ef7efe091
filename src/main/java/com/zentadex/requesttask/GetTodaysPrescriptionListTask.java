/*
 * Builds a prescription-list request for one member when the task is created, then posts it as
 * JSON and parses the reply into a GetTodaysPrescriptionListResponse wrapped in a ResponseObject.
 * The constructor reads the token from shared preferences and the signed-in person from the
 * session, so both must be stored before the task is built. Every outcome carries
 * TODAYS_PRESCRIPTON_LIST_REQUEST, whether it is a parsed reply or a caught exception.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetTodaysPrescriptionListRequest;
import com.zentadex.response.GetTodaysPrescriptionListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetTodaysPrescriptionListTask extends BaseAsyncTask {
	private GetTodaysPrescriptionListRequest req;

	/**
	 * The hash of a fixed string gives the same code on every run, and each result of this task
	 * carries it.
	 */
	public static int TODAYS_PRESCRIPTON_LIST_REQUEST = new String("getTodaysPrescriptionList").hashCode();
	
	public GetTodaysPrescriptionListTask(ServerResponseListener srl, Context applicationContext, Long personId){
		this.srl=srl;
		this.setApplicationContext(applicationContext);
		req= new GetTodaysPrescriptionListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(applicationContext));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		// The user id is the signed-in person, while the member id is the personId argument, so a
		// caller can ask for another member's list.
		req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		req.setMemberId(personId);
		// The request asks for page index 0 with up to 500 records per page, and this task never
		// asks for any other page.
		req.setPageCount(0);
		req.setRecordsPerPage(500);
	}

	public GetTodaysPrescriptionListTask(ServerResponseListener srl, Context applicationContext, Long personId, boolean pendingOnly){
		// Chaining runs the base constructor first, so req exists before the two extra flags are
		// set; MPOOnly is set to true whatever pendingOnly is.
		this(srl, applicationContext, personId);
		req.setMPOOnly(true);
		req.setPendingOnly(pendingOnly);
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			
				Logger.print("Posting "+"getTodaysPrescriptionList"+"......");
				// Only the reply is logged for this call, not the request body.
				String jsonReq = new ObjectMapper().writeValueAsString(req);

				ServiceResponse svcResponse = Resting.post("https://api.example/ws/services/mobile/getTodaysPrescriptionList",
						8080, null, jsonReq, EncodingTypes.UTF8, null,
						ContentType.APPLICATION_JSON);
				
				Logger.print("Response: " + svcResponse.getResponseString());

				GetTodaysPrescriptionListResponse response = new ObjectMapper()
						.readValue(svcResponse.getResponseString(),
								GetTodaysPrescriptionListResponse.class);
			
				return new ResponseObject(response, TODAYS_PRESCRIPTON_LIST_REQUEST);
			
		} catch (Exception e) {
			// An exception from serialising, posting or parsing ends up here, and the result then
			// holds a null response plus the message and the exception.
			e.printStackTrace();
			return new ResponseObject(null, TODAYS_PRESCRIPTON_LIST_REQUEST, e.getMessage(), e);
		}
	}

}
