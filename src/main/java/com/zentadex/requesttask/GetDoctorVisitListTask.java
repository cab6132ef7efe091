/*
 * Requests a page of the user's doctor visits, optionally bounded by start and end dates and
 * limited to pending ones. The three constructors chain: the two-argument one fills in the
 * credentials and paging, and the other two add the date range and the pending flag on top.
 * doInBackground posts the serialized request, parses GetDoctorVisitListResponse and returns it in
 * a ResponseObject under GET_DOCTOR_VISIT_LIST_REQUEST; no local store is touched.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetDoctorVisitListRequest;
import com.zentadex.response.GetDoctorVisitListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetDoctorVisitListTask extends BaseAsyncTask {
	public static int GET_DOCTOR_VISIT_LIST_REQUEST = "getDoctorVisitList"
			.hashCode();

	private GetDoctorVisitListRequest req;

	/**
	 * Base form with no date filter: asks for page 0 with 500 records per page, and this task
	 * never requests a later page.
	 */
	public GetDoctorVisitListTask(ServerResponseListener srl, Context context) {
		this.srl = srl;
		this.setApplicationContext(context);

		req = new GetDoctorVisitListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setPageCount(0);
		req.setRecordsPerPage(500);

	}

	/**
	 * Adds a date range; the strings are sent exactly as given, with no parsing or validation.
	 */
	public GetDoctorVisitListTask(ServerResponseListener srl, Context context,
			String startDate, String endDate) {
		this(srl, context);
		req.setStartDate(startDate);
		req.setEndDate(endDate);

	}

	/**
	 * Same as the date form plus pendingOnly, a boxed Boolean that may be null and is sent as
	 * given.
	 */
	public GetDoctorVisitListTask(ServerResponseListener srl, Context context,
			String startDate, String endDate, Boolean pendingOnly) {
		this(srl, context);
		req.setStartDate(startDate);
		req.setEndDate(endDate);
		req.setPendingOnly(pendingOnly);

	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getDoctorVisitList......");

			ObjectMapper oMapper = new ObjectMapper();
			String reqString = oMapper.writeValueAsString(req);
			Logger.print("Request: " + reqString);

			ServiceResponse serviceResponse = Resting.post(
					"https://api.example/ws/services/mobile/getDoctorVisitList",
					8080, null, reqString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());

			GetDoctorVisitListResponse resp = oMapper.readValue(
					serviceResponse.getResponseString(),
					GetDoctorVisitListResponse.class);

			// The parsed response is returned whatever its status code; exceptions go to the catch
			// with the same tag.
			return new ResponseObject(resp, GET_DOCTOR_VISIT_LIST_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_DOCTOR_VISIT_LIST_REQUEST,
					e.getMessage(), e);
		}
	}

}
