/*
 * Fetches stock information for the signed-in person and returns the parsed GetStockInfoResponse
 * to the listener tagged with GET_STOCK_INFO_REQUEST. Every request field is fixed in the
 * constructor from the session and the app version, so one instance always sends the same request.
 * Nothing is stored locally. A failure returns null data along with the exception's message.
 */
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
	private GetStockInfoRequest req;

	/**
	 * The hashCode of a fixed text, the same on every run, used as this task's request id.
	 */
	public static int GET_STOCK_INFO_REQUEST = new String("getStockInfo").hashCode();
	
	public GetStockInfoTask(ServerResponseListener srl, Context applicationContext){
		this.srl=srl;
		this.setApplicationContext(applicationContext);
		req= new GetStockInfoRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(applicationContext));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		// Asks for page 0 with 500 records per page; this task never requests a further page.
		req.setPageCount(0);
		req.setRecordsPerPage(500);
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			
				Logger.print("Posting "+"getStockInfo"+"......");
				String jsonReq = new ObjectMapper().writeValueAsString(req);

				ServiceResponse svcResponse = Resting.post("https://api.example/ws/services/mobile/getStockInfo",
						8080, null, jsonReq, EncodingTypes.UTF8, null,
						ContentType.APPLICATION_JSON);
				
				Logger.print("Response: " + svcResponse.getResponseString());

				GetStockInfoResponse response = new ObjectMapper()
						.readValue(svcResponse.getResponseString(),
								GetStockInfoResponse.class);
			
				return new ResponseObject(response, GET_STOCK_INFO_REQUEST);
			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_STOCK_INFO_REQUEST, e.getMessage(), e);
		}
	}

}
