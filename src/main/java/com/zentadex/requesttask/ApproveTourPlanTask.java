/*
 * Posts an approval of tour plans for a given member, month and year, and returns the parsed
 * ApproveTourPlansResponse. The constructor builds the request from the session identity, stored
 * token, app version and its arguments. doInBackground serializes the request with Jackson, posts
 * it to approveTourPlans, and wraps the reply with GET_APPROVE_TOUR_PLAN_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.ApproveTourPlansRequest;
import com.zentadex.response.ApproveTourPlansResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class ApproveTourPlanTask extends BaseAsyncTask {
	/**
	 * This is the hashCode of a fixed string, so it is the same on every run. Both success and
	 * failure results carry it.
	 */
	public static int GET_APPROVE_TOUR_PLAN_REQUEST = new String("approveTourPlans").hashCode();
    private ApproveTourPlansRequest req;

    public ApproveTourPlanTask(ServerResponseListener listener, Context context, long memberId, int month, int year) {
        this.srl = listener;
        setApplicationContext(context);
        req = new ApproveTourPlansRequest();
        req.setVersion(DeviceInfo.getApplicationVersion(context));
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        // This overwrites the person id set on the line above, so the request carries the caller's
        // memberId argument.
        req.setMemberId(memberId);
        req.setMonth(month);
        // Month and year pass through unchecked, so any range validation is left to the server.
        req.setYear(year);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
        	Logger.print("Posting approveTourPlans......");
            ObjectMapper mapper = new ObjectMapper();
            String requestString = mapper.writeValueAsString(req);
            Logger.print("Request: " + requestString);
            ServiceResponse response = Resting.post("https://server.example/bizws/services/mobile/approveTourPlans", 8080, null, requestString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: " + response.getResponseString());

            ApproveTourPlansResponse res = mapper.readValue(response.getResponseString(), ApproveTourPlansResponse.class);
            return new ResponseObject(res, GET_APPROVE_TOUR_PLAN_REQUEST);

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception becomes a result with a null response, plus the message and the
            // exception.
            return new ResponseObject(null, GET_APPROVE_TOUR_PLAN_REQUEST, e.getMessage(), e);
        }
    }
}
