/*
 * Posts a caller-built UpdateDoctorLocationRequest after stamping it with the version, request
 * type and token, and with the signed-in person as both user and member. The reply is parsed into
 * an UpdateDoctorLocationResponse. The local API_NAME string supplies both the endpoint path
 * suffix and, through its hash, UPDATE_DOCTOR_LOCATION_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.UpdateDoctorLocationRequest;
import com.zentadex.response.UpdateDoctorLocationResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class UpdateDoctorLocationTask extends BaseAsyncTask {
	private static final String API_NAME= "updateDoctorLocation";
	private UpdateDoctorLocationRequest req;

	/**
	 * Because the code is the hash of API_NAME, renaming the endpoint also changes the code
	 * carried by every result of this task.
	 */
	public static int UPDATE_DOCTOR_LOCATION_REQUEST = new String(API_NAME).hashCode();
	
	
	public UpdateDoctorLocationTask(ServerResponseListener srl, Context applicationContext, UpdateDoctorLocationRequest req){
		this.srl=srl;
		this.setApplicationContext(applicationContext);
		// The caller's object is changed in place, and any session fields it carried are
		// overwritten.
		this.req = req;
		this.req.setVersion(DeviceInfo.getApplicationVersion(applicationContext));
		this.req.setRType(this.rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));		
		
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			
				Logger.print("Posting "+API_NAME+"......");
				// Only the reply is logged for this call, not the request.
				String jsonReq = new ObjectMapper().writeValueAsString(req);

				ServiceResponse svcResponse = Resting.post("https://api.example/ws/services/mobile/"+API_NAME,
						8080, null, jsonReq, EncodingTypes.UTF8, null,
						ContentType.APPLICATION_JSON);
				
				Logger.print("Response: " + svcResponse.getResponseString());

				UpdateDoctorLocationResponse response = new ObjectMapper()
						.readValue(svcResponse.getResponseString(),
								UpdateDoctorLocationResponse.class);
				
				return new ResponseObject(response, UPDATE_DOCTOR_LOCATION_REQUEST);
			
		} catch (Exception e) {
			// Any exception gives a ResponseObject with a null response, the message and the
			// exception.
			e.printStackTrace();
			return new ResponseObject(null, UPDATE_DOCTOR_LOCATION_REQUEST, e.getMessage(), e);
		}
	}

}
