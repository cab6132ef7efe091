/*
 * Requests a prescription campaign report for a date range. The constructor fills a new request
 * with the app version, the token, the person id, the two date strings and the campaign id.
 * doInBackground posts that request as JSON to getCampaignReport, parses the body into a
 * GetCampaignReportResponse and returns it under APPROVE_REQUEST. If serialization, the post or
 * parsing throws, it returns a ResponseObject with a null response and the exception.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetCampaignReportRequest;
import com.zentadex.response.GetCampaignReportResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetCampaignReportTask extends BaseAsyncTask {

	/**
	 * This one tag is used for both the success and the failure result of this task. It comes from
	 * the hash of the class-name string.
	 */
	public static int APPROVE_REQUEST = new String("GetCampaignReportTask").hashCode();

	private GetCampaignReportRequest req;

	public GetCampaignReportTask(ServerResponseListener srl, Context context, String startDate, String endDate,
			Long prescriptionCampaignId) {
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetCampaignReportRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// The dates go out as the strings given. Nothing here parses them or checks their range,
		// so their format is whatever the caller supplies.
		req.setEndDate(endDate);
		req.setStartDate(startDate);
		req.setPrescriptionCampaignId(prescriptionCampaignId);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting GetCampaignReportTask......");
			ObjectMapper mapper = new ObjectMapper();

			String requestString = mapper.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			ServiceResponse serviceResponse = Resting.post("https://server.example/ws/services/mobile/getCampaignReport", 8080, null, requestString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());
			GetCampaignReportResponse response = mapper.readValue(serviceResponse.getResponseString(),
					GetCampaignReportResponse.class);
			// Logs the parsed object through its toString, after the raw body logged above.
			Logger.print("Response: " + response);
			ResponseObject responseObject = new ResponseObject(response, APPROVE_REQUEST);

			return responseObject;
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, APPROVE_REQUEST, e.getMessage(), e);
		}
	}

}
