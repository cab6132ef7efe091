/*
 * Builds a request for the prescription campaign list from the stored session, posts it as JSON
 * and turns the reply into a ResponseObject tagged with GET_PRES_CAPAIGN_LIST_REQUEST. The
 * constructor fills the request once. doInBackground serializes it with Jackson, posts it and
 * parses the reply. When the status code is 0, it replaces every locally stored campaign with the
 * returned list. Any exception in these steps is caught and returned as a ResponseObject holding a
 * null response, the exception message and the exception.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.database.dao.PrescriptionCampaignDao;
import com.zentadex.request.GetPrescriptionCampaignListRequest;
import com.zentadex.response.GetPrescriptionCampaignListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetPrescriptionCampaignListTask extends BaseAsyncTask {
	private GetPrescriptionCampaignListRequest req;
	
	/**
	 * Request code built from the hash of the endpoint name; String.hashCode is fixed for a given
	 * string, so the code is the same on every run and tags both success and failure results.
	 */
	public static int GET_PRES_CAPAIGN_LIST_REQUEST = new String("getPrescriptionCampaignList").hashCode();
	public GetPrescriptionCampaignListTask(ServerResponseListener srl,Context applicationContext){
		
		this.srl=srl;
		this.setApplicationContext(applicationContext);
		req= new GetPrescriptionCampaignListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(applicationContext));
		req.setRType(this.rType);
		// The token and person id are read here, when the task is built, not when the post runs.
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		// Paging is left null, unlike the count and visit list tasks, which ask for page 0 with
		// 500 records.
		req.setPageCount(null);
		req.setRecordsPerPage(null);
		
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			
				Logger.print("Posting "+"getPrescriptionCampaignList"+"......");
				String jsonReq = new ObjectMapper().writeValueAsString(req);

				ServiceResponse svcResponse = Resting.post("https://api.example/ws/services/mobile/getPrescriptionCampaignList",
						8080, null, jsonReq, EncodingTypes.UTF8, null,
						ContentType.APPLICATION_JSON);
				
				Logger.print("Response: " + svcResponse.getResponseString());

				GetPrescriptionCampaignListResponse response = new ObjectMapper()
						.readValue(svcResponse.getResponseString(),
								GetPrescriptionCampaignListResponse.class);
				// A nonzero status code leaves the local table untouched, but the parsed response
				// is still returned so the caller can read the status.
				if(response.getStatusCode()==0){
					// insert Prescription Campaigns in to local database

					PrescriptionCampaignDao dao = new PrescriptionCampaignDao(getApplicationContext());
					// Deleting before inserting makes the local table hold exactly the returned
					// list, so a campaign absent from the reply is no longer stored.
					dao.deleteAllData();
					dao.insertData(response.getPrescriptionCampaignList());
				}
			
				return new ResponseObject(response, GET_PRES_CAPAIGN_LIST_REQUEST);
			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_PRES_CAPAIGN_LIST_REQUEST, e.getMessage(), e);
		}
	}

}
