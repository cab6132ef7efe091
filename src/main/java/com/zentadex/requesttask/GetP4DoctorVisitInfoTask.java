/*
 * Requests visit information for one doctor in a given month and year from the mobile web service
 * and returns the parsed reply without storing it. The constructor fills the request with the
 * session token, the person id, the doctor codes, the period and fixed paging. doInBackground
 * serializes it with Jackson, posts it as UTF-8 JSON and reads the body as
 * GetP4DoctorVisitInfoResponse. The result or the failure is wrapped in a ResponseObject tagged
 * P4_DOCTOR_VISIT_INFO.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.GetP4DoctorVisitInfoRequest;
import com.zentadex.response.GetP4DoctorVisitInfoResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetP4DoctorVisitInfoTask extends BaseAsyncTask {

	/**
	 * The request code is the hashCode of "getP4DoctorVisitInfo", so listeners must compare with
	 * this field to recognise the reply.
	 */
	public static int P4_DOCTOR_VISIT_INFO = new String("getP4DoctorVisitInfo").hashCode();
	private GetP4DoctorVisitInfoRequest req;
	
	/**
	 * month and year are boxed Integers, so null can be passed and is stored in the request as is.
	 */
	public GetP4DoctorVisitInfoTask(ServerResponseListener listener, Context context,
			String doctorCode, String doctorFourPCode, Integer month, Integer year) {

		srl = listener;
		setApplicationContext(context);
		
		req = new GetP4DoctorVisitInfoRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// Only the first page (pageCount 0) with up to 500 records is requested, and just one post
		// is made.
		req.setPageCount(0);
		req.setRecordsPerPage(500);
		req.setDoctorCode(doctorCode);
		req.setMonth(month);
		req.setYear(year);
		req.setDoctorFourPCode(doctorFourPCode);
	
	}

	@Override
	protected ResponseObject doInBackground(String... urls) {
		try {
			Logger.print("Posting getP4DoctorVisitInfo......");
	        String jsonReq = new ObjectMapper().writeValueAsString(req);
	        Logger.print("Request: "+jsonReq);
			
			ServiceResponse sr = Resting.post("https://api.example/appws/services/mobile/getP4DoctorVisitInfo", 8080, null, jsonReq, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+sr.getResponseString());
			
			GetP4DoctorVisitInfoResponse response = new ObjectMapper().readValue(sr.getResponseString(), GetP4DoctorVisitInfoResponse.class);
			
			return new ResponseObject(response, P4_DOCTOR_VISIT_INFO);
	    } catch(Exception e) {
	    	// Any Exception returns a ResponseObject with a null response, the message and the
	    	// exception, so the caller is never left without a reply object.
	    	e.printStackTrace();
	    	return new ResponseObject(null, P4_DOCTOR_VISIT_INFO, e.getMessage(), e);
	    }
	}

}
