/*
 * Fetches the area list for one depot from the getAreaList service. The constructor builds a fresh
 * request from the app version, the session token, the person id and the given depot id.
 * doInBackground posts that request as JSON, parses the reply and returns it tagged with
 * GET_AREA_LIST_REQUEST. If anything throws, it returns a null response carrying the exception's
 * message and the exception instead.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetAreaListRequest;
import com.zentadex.response.GetAreaListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetAreaListTask extends BaseAsyncTask {

	/**
	 * Identifier put on every ResponseObject this task returns, whether the call succeeds or
	 * fails. It is computed once from the fixed string's hash code.
	 */
	public static int GET_AREA_LIST_REQUEST = new String("getAreaList").hashCode();

	private GetAreaListRequest req;

	public GetAreaListTask(ServerResponseListener srl, Context context, Long depotId) {
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetAreaListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// depotId is passed through exactly as given, including null.
		req.setDepotId(depotId);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getAreaList......");
			ObjectMapper mapper = new ObjectMapper();

			String requestString = mapper.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			ServiceResponse serviceResponse = Resting.post("https://server.example/ws/services/mobile/getAreaList",
					8080, null, requestString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());
			// Nothing is stored locally. The parsed response goes straight back, whatever status
			// code it holds.
			GetAreaListResponse response = mapper.readValue(
					serviceResponse.getResponseString(), GetAreaListResponse.class);
			
			ResponseObject responseObject = new ResponseObject(response, GET_AREA_LIST_REQUEST);

			return responseObject;
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_AREA_LIST_REQUEST, e.getMessage(), e);
		}
	}

}
