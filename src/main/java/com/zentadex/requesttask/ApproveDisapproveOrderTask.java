/*
 * Posts an approve-or-disapprove decision for a list of order ids as JSON and returns the parsed
 * reply tagged with APPROVE_ORDER_REQUEST. The constructor fills the request once, from its
 * arguments, the stored token, the session person id and the app version. doInBackground
 * serializes it with Jackson, posts it, and reads the body as ApproveDoctorAppointmentsResponse,
 * held through the BaseResponse type.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.ApproveDisapproveOrderRequest;
import com.zentadex.response.ApproveDoctorAppointmentsResponse;
import com.zentadex.response.BaseResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

public class ApproveDisapproveOrderTask extends BaseAsyncTask {
	/**
	 * This value comes from a fixed string's hashCode, so it is stable across runs. The listener
	 * uses it to tell this task's result apart from others.
	 */
	public static int APPROVE_ORDER_REQUEST = new String("approveDisapproveOrder").hashCode();
	private ApproveDisapproveOrderRequest req;

	public ApproveDisapproveOrderTask(ServerResponseListener listener,
			Context context, List<Long> orderIdList, boolean isApproved) {
		this.srl = listener;
		setApplicationContext(context);
		req = new ApproveDisapproveOrderRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setOrderIdList(orderIdList);
		req.setApproved(isApproved);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting approveDoctorAppointments......");
			ObjectMapper mapper = new ObjectMapper();
			String requestString = mapper.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			ServiceResponse response = Resting.post(
					"https://server.example/bizws/services/mobile/approveDisapproveOrder", 8080, null,
					requestString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + response.getResponseString());

			BaseResponse res = mapper.readValue(
					response.getResponseString(), ApproveDoctorAppointmentsResponse.class);
			return new ResponseObject(res, APPROVE_ORDER_REQUEST);

		} catch (Exception e) {
			e.printStackTrace();
			// On any exception the result carries null in place of a response, along with the
			// exception's message and the exception itself.
			return new ResponseObject(null, APPROVE_ORDER_REQUEST, e.getMessage(), e);
		}
	}
}
