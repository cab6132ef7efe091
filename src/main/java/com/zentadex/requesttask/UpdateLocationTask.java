/*
 * Builds a location-update request from the given coordinates and entity, plus the stored token
 * and person id, then posts it as JSON on a background thread. The parsed reply comes back in a
 * ResponseObject tagged with UPDATE_CUR_LOC_REQUEST. Any exception is caught and returned as a
 * ResponseObject holding the error instead of a result.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.UpdateLocationRequest;
import com.zentadex.response.UpdateLocationResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.LocationEntityType;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class UpdateLocationTask extends BaseAsyncTask {

	/**
	 * Request code taken from the string's hash; it is stored in every ResponseObject this task
	 * returns so the result can be matched to this request.
	 */
	public static int UPDATE_CUR_LOC_REQUEST = new String("updateLocation").hashCode();

	private UpdateLocationRequest req;
	
	public UpdateLocationTask(ServerResponseListener srl, Context ctx, double latitude, double longitude, Long entityId, 
			LocationEntityType locationEntityType) {
		this.srl = srl;
		this.setApplicationContext(ctx);

		// The request is assembled once here, so doInBackground only serializes and sends it.
		req = new UpdateLocationRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(ctx));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(ctx));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(ctx));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(ctx));
		req.setLatitude(latitude);
		req.setLongitude(longitude);
		req.setEntityId(entityId);
		req.setLocationEntityType(locationEntityType);
	}
	
	@Override
	protected ResponseObject doInBackground(String... params) {

		ResponseObject ro = null;
		try {
			Logger.print("Posting updateLocation......");
			String reqStr = new ObjectMapper().writeValueAsString(req);
			Logger.print("Request: " + reqStr);
			ServiceResponse response = Resting.post(
					"https://beacon.server.example/bizws/services/mobile/updateLocation", 8080,
					null, reqStr, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Logger.print("Response: " + response.getResponseString());  
			// A body that does not map to UpdateLocationResponse throws here and is handled by the
			// catch below.
			UpdateLocationResponse finalResponse = new ObjectMapper().readValue(response.getResponseString(), UpdateLocationResponse.class);

			ro = new ResponseObject(finalResponse, UPDATE_CUR_LOC_REQUEST);
			 
		} catch (Exception e) {
			e.printStackTrace();
			// The result is null, and the message may be null, so receivers should check the
			// exception.
			ro = new ResponseObject(null, UPDATE_CUR_LOC_REQUEST, e.getMessage(), e);
		}

		return ro;
	}

}
