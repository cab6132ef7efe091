/*
 * Takes a ManageTourPlansRequest built by the caller, fills in the session fields and posts it as
 * JSON. The reply becomes a ManageTourPlansResponse in a ResponseObject tagged
 * MANAGE_TOUR_PLANS_REQUEST. The token and person id are read once, in the constructor, so a
 * session change between building and running the task is not picked up.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.ManageTourPlansRequest;
import com.zentadex.response.ManageTourPlansResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Saves the signed-in member's tour plan days; a day sent without details is removed.
 */
public class ManageTourPlansTask extends BaseAsyncTask {
	public static int MANAGE_TOUR_PLANS_REQUEST = new String("manageTourPlans").hashCode();
	private ManageTourPlansRequest req;

	public ManageTourPlansTask(ServerResponseListener srl, Context context, ManageTourPlansRequest req) {
		this.srl = srl;
		setApplicationContext(context);

		// The caller's request object itself is changed, not a copy, and its session fields are
		// overwritten.
		this.req = req;
		this.req.setVersion(DeviceInfo.getApplicationVersion(context));
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// The member id is also forced to the signed-in person, replacing whatever member id the
		// caller set.
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting manageTourPlans......");
			// Writing and reading use separate mappers, each local to this call.
			ObjectMapper objMapperReq = new ObjectMapper();
			String jsonString = objMapperReq.writeValueAsString(req);
			Logger.print("Request: " + jsonString);

			ServiceResponse resp = Resting.post(
					"https://api.fieldapp.example/appws/services/mobile/manageTourPlans",
					8080, null, jsonString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Logger.print("Response: " + resp.getResponseString());

			ObjectMapper objMapperResp = new ObjectMapper();
			ManageTourPlansResponse response = objMapperResp.readValue(
					resp.getResponseString(), ManageTourPlansResponse.class);

			return new ResponseObject(response, MANAGE_TOUR_PLANS_REQUEST);
		} catch (Exception e) {
			// Any exception yields a ResponseObject with a null response, the message and the
			// exception.
			e.printStackTrace();
			return new ResponseObject(null, MANAGE_TOUR_PLANS_REQUEST, e.getMessage(), e);
		}
	}
}
