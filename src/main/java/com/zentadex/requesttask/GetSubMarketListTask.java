/*
 * Requests the sub-markets under a given depot, area and market and returns the parsed
 * GetSubMarketListResponse to the listener tagged with GET_SUB_MARKET_LIST_REQUEST. The signed-in
 * person fills both the user and the member field. The app version and the session token come from
 * shared settings. doInBackground serialises the request with Jackson, posts it as JSON and logs
 * the request and the reply. Any exception becomes a ResponseObject with null data under the same
 * id.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetSubMarketListRequest;
import com.zentadex.response.GetSubMarketListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetSubMarketListTask extends BaseAsyncTask {

	public static int GET_SUB_MARKET_LIST_REQUEST = new String("getSubMarketList").hashCode();
	private GetSubMarketListRequest req;

	public GetSubMarketListTask(ServerResponseListener listener, Context context, Long depotId, Long areaId, Long marketId) {
		srl = listener;
		setApplicationContext(context);
		
		req = new GetSubMarketListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		
		// The three ids are boxed Longs and are passed on as given, null included.
		req.setDepotId(depotId);
		req.setAreaId(areaId);
		req.setMarketId(marketId);
		
	}

	@Override
	protected ResponseObject doInBackground(String... urls) {
		try {
			Logger.print("Posting getSubMarketList......");
	        String jsonReq = new ObjectMapper().writeValueAsString(req);
	        Logger.print("Request: "+jsonReq);
			
			ServiceResponse sr = Resting.post("https://api.example/appws/services/mobile/getSubMarketList", 8080, null, jsonReq, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+sr.getResponseString());
			
			GetSubMarketListResponse response = new ObjectMapper().readValue(sr.getResponseString(), GetSubMarketListResponse.class);
			
			// A parsed reply is returned whatever its status code; this task does not check it.
			return new ResponseObject(response, GET_SUB_MARKET_LIST_REQUEST);
	    } catch(Exception e) {
	    	e.printStackTrace();
	    	return new ResponseObject(null, GET_SUB_MARKET_LIST_REQUEST, e.getMessage(), e);
	    }
	}
}
