/*
 * Asks the server for field-force Rx visit counts, optionally over a date range. It reuses the Rx
 * visit list request type: the base constructor fills in the credentials and the second adds the
 * dates. doInBackground posts the JSON request, parses GetFieldForceRxVisitCountResponse and wraps
 * it, or the caught exception, in a ResponseObject under GET_FIELD_FORCE_RX_VISIT_COUNT_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetRxVisitListRequest;
import com.zentadex.response.GetFieldForceRxVisitCountResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetFieldForceRxVisitCountTask extends BaseAsyncTask {
	/**
	 * Unlike the sibling tasks, the tag is a fixed literal rather than computed from a string;
	 * both the success and failure results carry it.
	 */
	public static int GET_FIELD_FORCE_RX_VISIT_COUNT_REQUEST = -1179863791;

	/**
	 * Used only in the log line; the endpoint path is written out in full in the post call, so
	 * changing this does not change the URL.
	 */
	private static final String API_NAME = "getFieldForceRxVisitCount";

	private GetRxVisitListRequest req;

	public GetFieldForceRxVisitCountTask(ServerResponseListener srl,
			Context context) {
		this.srl = srl;
		this.setApplicationContext(context);

		// A GetRxVisitListRequest is reused for the count query; no paging values are set on it.
		req = new GetRxVisitListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));

	}

	/**
	 * Date-range form: runs the base constructor first, so the credentials are filled in before
	 * the dates are added.
	 */
	public GetFieldForceRxVisitCountTask(ServerResponseListener srl,
			Context context, String startDate, String endDate) {
		this(srl, context);
		req.setStartDate(startDate);
		req.setEndDate(endDate);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting " + API_NAME + "......");

			ObjectMapper oMapper = new ObjectMapper();
			String reqString = oMapper.writeValueAsString(req);
			Logger.print("Request: " + reqString);

			ServiceResponse serviceResponse = Resting.post(
					"https://api.example/ws/services/mobile/getFieldForceRxVisitCount",
					8080, null, reqString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());

			GetFieldForceRxVisitCountResponse resp = oMapper.readValue(
					serviceResponse.getResponseString(),
					GetFieldForceRxVisitCountResponse.class);

			return new ResponseObject(resp, GET_FIELD_FORCE_RX_VISIT_COUNT_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(
					null,
					GET_FIELD_FORCE_RX_VISIT_COUNT_REQUEST,
					e.getMessage(), e);
		}
	}

}
