/*
 * Sends the caller's dues request to the getAnsDues service and returns the parsed reply. The
 * constructor stamps the session token and person id onto the supplied request. doInBackground
 * serializes the request to JSON, posts it, reads the body into a GetAnsDuesResponse and wraps it
 * with TASK_ID. Any exception on that path becomes a ResponseObject with a null response, the
 * exception's message and the exception itself.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetAnsDuesRequest;
import com.zentadex.response.GetAnsDuesResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetAnsDuesTask extends BaseAsyncTask {

	private GetAnsDuesRequest request;

	/**
	 * Must stay declared above TASK_ID, because static fields initialize in source order and
	 * TASK_ID reads this value when the class loads.
	 */
	private static String API_NAME = "getAnsDues";
	
	public static Integer TASK_ID = GetAnsDuesTask.API_NAME.hashCode();

	public GetAnsDuesTask(ServerResponseListener srl, Context context,
			GetAnsDuesRequest request) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.request = request;
		// The caller's request is changed in place and kept, so it must be non-null, and the
		// caller will see these fields already set.
		this.request.setRType(rType);
		this.request.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.request.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.request.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try {

			ObjectMapper mapper = new ObjectMapper();

			// With this off, a request bean that has no serializable properties is written as {}
			// instead of throwing.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);

			String requestString = mapper.writeValueAsString(request);

			Log.e(API_NAME, "REQUEST " + requestString);

			ServiceResponse serviceResponse = Resting.post("https://server.example/ws/services/mobile/" + API_NAME,
					8080, null, requestString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);

			Log.e(API_NAME, "RESPONSE " + serviceResponse.getResponseString());

			// configure returns the same mapper, so reading uses the mapper already set up for
			// writing.
			GetAnsDuesResponse response = mapper.configure(
					SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false).readValue(serviceResponse.getResponseString(),
							GetAnsDuesResponse.class);

			return new ResponseObject(response, TASK_ID);

		} catch (Exception e) {

			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}

	}

}
