/*
 * Posts a ManageRxVisitRequest built by the caller and parses the reply into a
 * ManageRxVisitResponse. Before posting, the request is stamped with the app version, the
 * inherited request type, the stored token and the signed-in person. API.MANAGE_RX_VISIT supplies
 * both the endpoint path suffix and, through its hash, MANAGE_RX_VISIT_REQUEST, so changing that
 * constant changes both at once.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.ManageRxVisitRequest;
import com.zentadex.response.ManageRxVisitResponse;
import com.zentadex.utils.API;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class ManageRxVisitTask extends BaseAsyncTask {
	private static final String API_NAME= API.MANAGE_RX_VISIT;
	private ManageRxVisitRequest req;

	public static int MANAGE_RX_VISIT_REQUEST = new String(API_NAME).hashCode();
	
	
	public ManageRxVisitTask(ServerResponseListener srl, Context applicationContext, ManageRxVisitRequest req){
		this.srl=srl;
		this.setApplicationContext(applicationContext);
		// The caller's object is kept and changed in place. Any version, token, user or member id
		// it already held is overwritten, and the caller sees the new values.
		this.req = req;
		this.req.setVersion(DeviceInfo.getApplicationVersion(applicationContext));
		this.req.setRType(this.rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		// Both the user id and the member id are the signed-in person.
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));		
		
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			
				Logger.print("Posting "+API_NAME+"......");
				// The request body is not logged for this call, only the reply.
				String jsonReq = new ObjectMapper().writeValueAsString(req);

				ServiceResponse svcResponse = Resting.post("https://api.example/ws/services/mobile/"+API_NAME,
						8080, null, jsonReq, EncodingTypes.UTF8, null,
						ContentType.APPLICATION_JSON);
				
				Logger.print("Response: " + svcResponse.getResponseString());

				ManageRxVisitResponse response = new ObjectMapper()
						.readValue(svcResponse.getResponseString(),
								ManageRxVisitResponse.class);
				
				return new ResponseObject(response, MANAGE_RX_VISIT_REQUEST);
			
		} catch (Exception e) {
			// On failure the result holds a null response plus the exception's message and the
			// exception itself.
			e.printStackTrace();
			return new ResponseObject(null, MANAGE_RX_VISIT_REQUEST, e.getMessage(), e);
		}
	}

}
