/*
 * Approves or rejects a single order by id. The constructor fills the request with the order id,
 * the decision flag, the stored token, the session person id as user and member, and the app
 * version. doInBackground serializes it with Jackson, posts it to approveOrder, parses the body as
 * ApproveOrderResponse, and returns it tagged with GET_APPROVE_ORDER_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.ApproveOrderRequest;
import com.zentadex.response.ApproveOrderResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class ApproveOrderTask extends BaseAsyncTask {
	/**
	 * This is computed once at class load from a fixed string's hashCode, so the listener sees the
	 * same value on every run.
	 */
	public static int GET_APPROVE_ORDER_REQUEST = new String("approveOrder").hashCode();
    private ApproveOrderRequest req;

    public ApproveOrderTask(ServerResponseListener listener, Context context, long orderId, boolean isApproved) {
        this.srl = listener;
        setApplicationContext(context);
        req = new ApproveOrderRequest();
        req.setVersion(DeviceInfo.getApplicationVersion(context));
        req.setRType(rType);
        // The session values are captured here. If the token changes before the task runs, the
        // earlier token is still sent.
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        req.setOrderId(orderId);
        req.setIsApproved(isApproved);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
        	Logger.print("Posting approveOrder......");
            ObjectMapper mapper = new ObjectMapper();
            String requestString = mapper.writeValueAsString(req);
            Logger.print("Request: " + requestString);
            ServiceResponse response = Resting.post("https://server.example/bizws/services/mobile/approveOrder", 8080, null, requestString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: " + response.getResponseString());

            ApproveOrderResponse res = mapper.readValue(response.getResponseString(), ApproveOrderResponse.class);
            return new ResponseObject(res, GET_APPROVE_ORDER_REQUEST);

        } catch (Exception e) {
            e.printStackTrace();
            // On the error path there is no response, but the request code is the same, so the
            // listener can still match the failure to this task.
            return new ResponseObject(null, GET_APPROVE_ORDER_REQUEST, e.getMessage(), e);
        }
    }
}
