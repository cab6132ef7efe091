/*
 * Pulls changed chemist records from the getChemists service and mirrors them into the local
 * chemist table. The request carries the last sync date that the caller passes in. When the
 * reply's status code is 0, the task either replaces the table or merges into it, then saves the
 * server's new sync date. The response is returned under GET_CHEMISTS_REQUEST either way, and any
 * exception yields a null response with the error.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.database.dao.ChemistsDao;
import com.zentadex.request.GetChemistListRequest;
import com.zentadex.response.GetChemistListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetChemistListTask extends BaseAsyncTask {

	public static int GET_CHEMISTS_REQUEST = new String("getchemists").hashCode();

	private GetChemistListRequest req;

	public GetChemistListTask(ServerResponseListener srl, Context context, String lastSyncDate) {
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetChemistListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		// Each run makes only one post, for page 0 with 10 records per page. Nothing here asks for
		// later pages.
		req.setPageCount(0);
		req.setRecordsPerPage(10);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getchemists......");
			ObjectMapper mapper = new ObjectMapper();

			String requestString = mapper.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			ServiceResponse serviceResponse = Resting.post("https://server.example/ws/services/mobile/getChemists",
					8080, null, requestString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());
			GetChemistListResponse response = mapper.readValue(
					serviceResponse.getResponseString(), GetChemistListResponse.class);
			
			// A non-zero status skips every local write and leaves the stored sync date alone, but
			// the response still goes back to the listener.
			if(response.getStatusCode() == 0){
				
				// getApplicationContext returns the context stored by setApplicationContext in the
				// constructor, so that call must stay in place.
				ChemistsDao dao = new ChemistsDao(getApplicationContext());
				
				// On reset the table is emptied first, so rows missing from the reply do not
				// survive. Otherwise the rows are handed to partialSync.
				if(response.getResetData()){
					dao.deleteAllData();
					dao.insertChemists(response.getChemists());
					
				}else{
					
					dao.partialSync(response.getChemists());
				}
				
				// The date is saved only after the database step succeeds. If a DAO call throws,
				// the catch returns the error and the old sync date stays.
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), response.getLastSyncDate(), 
						"LAST_SYNC_DATE_CHEMIST");
				
			}
			
			ResponseObject responseObject = new ResponseObject(response, GET_CHEMISTS_REQUEST);

			return responseObject;
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_CHEMISTS_REQUEST, e.getMessage(), e);
		}
	}

}
