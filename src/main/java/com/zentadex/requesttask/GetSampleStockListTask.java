/*
 * Posts a sample stock list request built by the caller and returns the parsed
 * GetSampleStockListResponse to the listener tagged with TASK_ID. The constructor writes the
 * request type, the token and the signed-in person as user and member into the caller's own
 * request object, overwriting any values already there. The endpoint path and the id both come
 * from API.GET_SAMPLE_STOCK_LIST.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetSampleStockListRequest;
import com.zentadex.response.GetSampleStockListResponse;
import com.zentadex.utils.API;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetSampleStockListTask extends BaseAsyncTask {

	private GetSampleStockListRequest request;

	private static String API_NAME = API.GET_SAMPLE_STOCK_LIST;
	
	/**
	 * Computed once when the class loads, from the hashCode of the API name; listeners match
	 * results on this value.
	 */
	public static Integer TASK_ID = GetSampleStockListTask.API_NAME.hashCode();

	public GetSampleStockListTask(ServerResponseListener srl, Context context,
			GetSampleStockListRequest request) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.request = request;
		this.request.setRType(rType);
		this.request.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.request.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.request.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try {

			ObjectMapper mapper = new ObjectMapper();

			// With FAIL_ON_EMPTY_BEANS off, a request with no serialisable properties is written
			// as an empty object instead of throwing.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);

			String requestString = mapper.writeValueAsString(request);

			// Request and response bodies are logged at error level, using the API name as the
			// tag.
			Log.e(API_NAME, "REQUEST " + requestString);

			ServiceResponse serviceResponse = Resting.post("https://server.example/ws/services/mobile/" + API_NAME,
					8080, null, requestString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);

			Log.e(API_NAME, "RESPONSE " + serviceResponse.getResponseString());

			// configure returns the same mapper, so the reply is read with the mapper already used
			// for the request; this feature governs writing, not this read.
			GetSampleStockListResponse response = mapper.configure(
					SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false).readValue(serviceResponse.getResponseString(),
							GetSampleStockListResponse.class);

			return new ResponseObject(response, TASK_ID);

		} catch (Exception e) {

			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}

	}

}
