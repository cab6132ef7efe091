/*
 * Keeps the local competitor table in step with the getCompetitors service. The request carries
 * the previous sync date, the session identity and a paging setting. A reply with status code 0
 * either rebuilds the table or merges into it, and then records the returned sync date. Whatever
 * happens, the caller receives a ResponseObject tagged GET_COMPETITORS_REQUEST, whose response is
 * null when an exception was caught.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.database.dao.CompetitorsDao;
import com.zentadex.request.GetCompetitorsRequest;
import com.zentadex.response.GetCompetitorsResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetCompetitorsTask extends BaseAsyncTask {

	public static int GET_COMPETITORS_REQUEST = new String("getCompetitors").hashCode();

	/**
	 * Built in full by the constructor and only read afterwards, by the serialization in
	 * doInBackground.
	 */
	private GetCompetitorsRequest req;

	public GetCompetitorsTask(ServerResponseListener srl, Context context, String lastSyncDate) {
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetCompetitorsRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		req.setPageCount(0);
		// A single post for page 0, with at most 1000 records per page as far as this request
		// states.
		req.setRecordsPerPage(1000);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getCompetitors......");
			ObjectMapper mapper = new ObjectMapper();

			String requestString = mapper.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			ServiceResponse serviceResponse = Resting.post("https://server.example/ws/services/mobile/getCompetitors",
					8080, null, requestString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());
			GetCompetitorsResponse response = mapper.readValue(
					serviceResponse.getResponseString(), GetCompetitorsResponse.class);
			
			// Only a zero status changes local state. Otherwise the reply is simply passed back.
			if(response.getStatusCode() == 0){
				
				CompetitorsDao dao = new CompetitorsDao(getApplicationContext());
				
				// A reset reply wipes the table and reinserts the returned competitors. Any other
				// reply is merged through partialSync.
				if(response.getResetData()){
					dao.deleteAllData();
					dao.insertCompetitors(response.getCompetitors());
					
				}else{
					
					dao.partialSync(response.getCompetitors());
				}
				
				// Stored under LAST_SYNC_DATE_COMPETITORS, after the database work, so a DAO
				// exception keeps the earlier date.
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), response.getLastSyncDate(), 
						"LAST_SYNC_DATE_COMPETITORS");
			}
			
			ResponseObject responseObject = new ResponseObject(response, GET_COMPETITORS_REQUEST);

			return responseObject;
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_COMPETITORS_REQUEST, e.getMessage(), e);
		}
	}

}
