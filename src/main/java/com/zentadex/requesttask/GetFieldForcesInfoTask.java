/*
 * Fetches field-force information for the logged-in user. The constructor builds a request with
 * credentials and first-page paging, and doInBackground posts it as JSON and parses
 * GetFieldForcesInfoResponse. It returns the result, or the caught exception, in a ResponseObject
 * tagged GET_FIELD_FORCES_INFO_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetFieldForcesInfoRequest;
import com.zentadex.response.GetFieldForcesInfoResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetFieldForcesInfoTask extends BaseAsyncTask {
	public static int GET_FIELD_FORCES_INFO_REQUEST = "getFieldForcesInfo"
			.hashCode();

	private GetFieldForcesInfoRequest req;

	/**
	 * Only page 0 with 10 records is requested and no constructor lets the caller change this, so
	 * records past the first 10 are not fetched by this task. Only userId is set, with no
	 * memberId.
	 */
	public GetFieldForcesInfoTask(ServerResponseListener srl, Context context) {
		this.srl = srl;
		this.setApplicationContext(context);

		req = new GetFieldForcesInfoRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setPageCount(0);
		req.setRecordsPerPage(10);

	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getFieldForcesInfo......");

			ObjectMapper oMapper = new ObjectMapper();
			String reqString = oMapper.writeValueAsString(req);
			Logger.print("Request: " + reqString);

			ServiceResponse serviceResponse = Resting.post(
					"https://api.example/ws/services/mobile/getFieldForcesInfo",
					8080, null, reqString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());

			// Returned as parsed whatever its status; nothing is cached locally.
			GetFieldForcesInfoResponse resp = oMapper.readValue(
					serviceResponse.getResponseString(),
					GetFieldForcesInfoResponse.class);

			return new ResponseObject(resp, GET_FIELD_FORCES_INFO_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_FIELD_FORCES_INFO_REQUEST,
					e.getMessage(), e);
		}
	}

}
