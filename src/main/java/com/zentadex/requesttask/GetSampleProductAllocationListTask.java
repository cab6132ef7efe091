/*
 * Requests the signed-in person's sample product allocations for one month and returns the parsed
 * reply to the listener tagged with APPROVE_REQUEST. The constructor takes month before year. The
 * request carries the app version, the session token and the person id as user. doInBackground
 * posts it as JSON and parses the answer as GetSampleProductAllocationListResponse.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetSampleProductAllocationListRequest;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.GetSampleProductAllocationListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetSampleProductAllocationListTask extends BaseAsyncTask {

	/**
	 * Taken from the hashCode of a fixed text, so it is stable across runs and can be matched
	 * against a result's request id.
	 */
	public static int APPROVE_REQUEST = new String("GetSampleProductAllocationListTask").hashCode();
	private GetSampleProductAllocationListRequest req;

	/** The signed-in person's allocations of one month; month is 1-12. */
	public GetSampleProductAllocationListTask(ServerResponseListener listener, Context context, int month, int year) {
		srl = listener;
		setApplicationContext(context);

		req = new GetSampleProductAllocationListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMonth(month);
		req.setYear(year);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getSampleProductAllocationList......");
			String jsonReq = new ObjectMapper().writeValueAsString(req);
			Logger.print("Request: "+jsonReq);

			ServiceResponse sr = Resting.post("https://api.example/appws/services/mobile/getSampleProductAllocationList", 8080, null, jsonReq, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+sr.getResponseString());

			// Parsed as GetSampleProductAllocationListResponse and only typed as BaseResponse
			// here; the object placed in the ResponseObject is still that subclass.
			BaseResponse response = new ObjectMapper().readValue(sr.getResponseString(), GetSampleProductAllocationListResponse.class);

			return new ResponseObject(response, APPROVE_REQUEST);
		} catch(Exception e) {
			e.printStackTrace();
			// A failure while serialising, posting or parsing ends here and returns null data, the
			// message and the exception under the same id.
			return new ResponseObject(null, APPROVE_REQUEST, e.getMessage(), e);
		}
	}
}
