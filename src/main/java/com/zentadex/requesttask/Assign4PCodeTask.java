/*
 * Assigns a 4P code string to a doctor on the server. The constructor builds the request from the
 * doctor id, the code, the stored token, the session person id as user and member, and the app
 * version. doInBackground serializes it with Jackson, posts it to assign4PCode, parses the reply
 * with the ApproveOrderResponse class, and returns it under GET_ASSIGN_4P_CODE_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.Assign4PCodeRequest;
import com.zentadex.response.ApproveOrderResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class Assign4PCodeTask extends BaseAsyncTask {
	/**
	 * This value comes from a fixed string's hashCode, so it is stable across runs. The listener
	 * compares against it to route this task's result.
	 */
	public static int GET_ASSIGN_4P_CODE_REQUEST = new String("assign4pCode").hashCode();
    private Assign4PCodeRequest req;

    public Assign4PCodeTask(ServerResponseListener listener, Context context, long doctorId, String FP_Code) {
        this.srl = listener;
        setApplicationContext(context);
        req = new Assign4PCodeRequest();
        req.setVersion(DeviceInfo.getApplicationVersion(context));
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        req.setDoctorId(doctorId);
        // FP_Code is stored as given, and a null or empty string is not checked here.
        req.setFourPCode(FP_Code);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
        	Logger.print("Posting assign4PCode......");
            ObjectMapper mapper = new ObjectMapper();
            String requestString = mapper.writeValueAsString(req);
            Logger.print("Request: " + requestString);
            ServiceResponse response = Resting.post("https://server.example/bizws/services/mobile/assign4PCode", 8080, null, requestString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: " + response.getResponseString());

            ApproveOrderResponse res = mapper.readValue(response.getResponseString(), ApproveOrderResponse.class);
            return new ResponseObject(res, GET_ASSIGN_4P_CODE_REQUEST);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while serializing, posting or parsing returns a null response, with the
            // message and the exception attached.
            return new ResponseObject(null, GET_ASSIGN_4P_CODE_REQUEST, e.getMessage(), e);
        }
    }
}
