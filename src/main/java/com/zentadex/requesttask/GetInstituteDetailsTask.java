/*
 * Looks up one institute by code. The constructor builds a request with the session credentials
 * and the institute code, and doInBackground posts it as JSON and parses
 * GetInstituteDetailsResponse. It returns the result, or the caught exception, in a ResponseObject
 * tagged GET_INSTITUTE_DETAILS, and changes no local data.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetInstituteDetailsRequest;
import com.zentadex.response.GetInstituteDetailsResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetInstituteDetailsTask extends BaseAsyncTask {
	public static int GET_INSTITUTE_DETAILS = "getInstituteDetails".hashCode();

	private GetInstituteDetailsRequest req;

	/**
	 * instituteCode is passed on without checks; userId and memberId both take the logged-in
	 * person's id.
	 */
	public GetInstituteDetailsTask(ServerResponseListener srl, Context context,
			String instituteCode) {
		this.srl = srl;
		this.setApplicationContext(context);

		req = new GetInstituteDetailsRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setInstituteCode(instituteCode);

	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getInstitute......");

			ObjectMapper oMapper = new ObjectMapper();
			String reqString = oMapper.writeValueAsString(req);
			Logger.print("Request: " + reqString);

			ServiceResponse serviceResponse = Resting.post(
					"https://api.example/ws/services/mobile/getInstituteDetails",
					8080, null, reqString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());

			GetInstituteDetailsResponse resp = oMapper.readValue(
					serviceResponse.getResponseString(),
					GetInstituteDetailsResponse.class);

			// Success returns the parsed reply whatever its status code; the failure path below
			// keeps the same tag with a null payload.
			return new ResponseObject(resp, GET_INSTITUTE_DETAILS);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_INSTITUTE_DETAILS,
					e.getMessage(), e);
		}
	}

}
