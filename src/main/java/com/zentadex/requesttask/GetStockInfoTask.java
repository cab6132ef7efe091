package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetStockInfoRequest;
import com.zentadex.response.GetStockInfoResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetStockInfoTask extends BaseAsyncTask {

	public static int GET_STOCK_INFO_REQUEST = new String("getStockInfo").hashCode();
	private GetStockInfoRequest req;

	public GetStockInfoTask(ServerResponseListener listener, Context context) {
		srl = listener;
		setApplicationContext(context);

		req = new GetStockInfoRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... urls) {
		try {
			Logger.print("Posting getStockInfo......");
	        String jsonReq = new ObjectMapper().writeValueAsString(req);
	        Logger.print("Request: "+jsonReq);

			ServiceResponse sr = Resting.post("http://api.example/ws/services/mobile/getStockInfo", 8080, null, jsonReq, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+sr.getResponseString());

			GetStockInfoResponse response = new ObjectMapper().readValue(sr.getResponseString(), GetStockInfoResponse.class);

			return new ResponseObject(response, GET_STOCK_INFO_REQUEST);
	    } catch(Exception e) {
	    	e.printStackTrace();
	    	return new ResponseObject(null, GET_STOCK_INFO_REQUEST, e.getMessage(), e);
	    }
	}
}
