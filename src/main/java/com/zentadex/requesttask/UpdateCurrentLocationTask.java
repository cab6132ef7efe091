/*
 * Reports a position for the signed-in person. The constructor packs the given latitude, longitude
 * and time string with the battery level and, when they can be read, the serving cell's MCC, MNC,
 * LAC and cell id. doInBackground then posts the request and parses an
 * UpdateCurrentLocationResponse. Session values, battery and cell data are captured at
 * construction, so they describe the moment the task is built, not when it runs.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.gps.CellIdProvider;
import com.zentadex.request.UpdateCurrentLocationRequest;
import com.zentadex.response.UpdateCurrentLocationResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class UpdateCurrentLocationTask extends BaseAsyncTask {

	public static int UPDATE_CURRENT_LOCATION_REQUEST = new String("updateCurrentLocation").hashCode();

	private UpdateCurrentLocationRequest req;
	
	public UpdateCurrentLocationTask(ServerResponseListener srl, Context ctx, double latitude, double longitude, String updatedOn) {
		this.srl = srl;
		this.setApplicationContext(ctx);

		req = new UpdateCurrentLocationRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(ctx));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(ctx));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(ctx));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(ctx));
		req.setLatitude(latitude);
		req.setLongitude(longitude);
		// The updatedOn string is sent as given, with no parsing or format check here.
		req.setUpdatedOn(updatedOn);
		// The battery value goes in as DeviceInfo returns it, not turned into a string as in
		// GetTokenTask.
		req.setBatteryCharge(DeviceInfo.getBatteryStatus(ctx));
		// A failure to read cell info leaves the cell fields unset, and the request is still sent.
		try {
			// The four cell fields are set one after another, so an exception part way through
			// leaves the earlier ones set and the later ones unset.
			CellIdProvider.CellIdInfo cellIdInfo = new CellIdProvider().getCellIdInfo(ctx);
			req.setMCC(cellIdInfo.getMCC());
			req.setMNC(cellIdInfo.getMNC());
			req.setLAC(cellIdInfo.getLAC());
			req.setCellId(cellIdInfo.getCellId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected ResponseObject doInBackground(String... params) {

		// ro is assigned on both the success and failure paths and returned once at the end, so
		// the method never returns null itself.
		ResponseObject ro = null;
		try {
			Logger.print("Posting updateCurrentLocation......");
			String reqStr = new ObjectMapper().writeValueAsString(req);
			Logger.print("Request: " + reqStr);
			ServiceResponse response = Resting.post(
					"https://beacon.server.example/bizws/services/mobile/updateCurrentLocation", 8080,
					null, reqStr, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Logger.print("Response: " + response.getResponseString());  
			UpdateCurrentLocationResponse finalResponse = new ObjectMapper().readValue(response.getResponseString(), UpdateCurrentLocationResponse.class);

			ro = new ResponseObject(finalResponse, UPDATE_CURRENT_LOCATION_REQUEST);
			 
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the result has a null response plus the message and the exception.
			ro = new ResponseObject(null, UPDATE_CURRENT_LOCATION_REQUEST, e.getMessage(), e);
		}

		return ro;
	}

}
