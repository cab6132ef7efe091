/*
 * Synchronizes the local depot table with the getDepotList service. The constructor sends the
 * caller's last sync date plus the token, the person id and empty paging values. doInBackground
 * posts the request, parses the reply and, on status code 0, rebuilds the depot table or merges
 * into it, then stores the server's sync date. The result is returned under
 * GET_DEPOT_LIST_REQUEST, with a null response and the exception when anything throws.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.database.dao.DepotsDao;
import com.zentadex.request.GetDepotListRequest;
import com.zentadex.response.GetDepotListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetDepotListTask extends BaseAsyncTask {

	public static int GET_DEPOT_LIST_REQUEST = new String("getDepotList").hashCode();

	private GetDepotListRequest req;

	public GetDepotListTask(ServerResponseListener srl, Context context, String lastSyncDate) {
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetDepotListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		// Unlike the other list requests, paging is left null here rather than set to a page and a
		// size.
		req.setPageCount(null);
		req.setRecordsPerPage(null);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getDepotList......");
			ObjectMapper mapper = new ObjectMapper();

			String requestString = mapper.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			ServiceResponse serviceResponse = Resting.post("https://server.example/ws/services/mobile/getDepotList",
					8080, null, requestString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());
			GetDepotListResponse response = mapper.readValue(
					serviceResponse.getResponseString(), GetDepotListResponse.class);
			
			// A non-zero status skips both the table update and the sync-date save. The parsed
			// response is still returned.
			if(response.getStatusCode() == 0){
				
				DepotsDao dao = new DepotsDao(getApplicationContext());
				
				// With reset set, all rows are deleted before insertDepot adds the returned list.
				// Otherwise the list goes through partialSync.
				if(response.getResetData()){
					dao.deleteAllData();
					dao.insertDepot(response.getDepotList());
					
				}else{
					
					dao.partialSync(response.getDepotList());
				}
				
				// The new date is written under LAST_SYNC_DATE_DEPOT only after the database work
				// has completed without an exception.
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), response.getLastSyncDate(), 
						"LAST_SYNC_DATE_DEPOT");
			}
			
			ResponseObject responseObject = new ResponseObject(response, GET_DEPOT_LIST_REQUEST);

			return responseObject;
		} catch (Exception e) {
			// Parsing, network and DAO failures all land here and come back as a null response
			// with the message and the exception.
			e.printStackTrace();
			return new ResponseObject(null, GET_DEPOT_LIST_REQUEST, e.getMessage(), e);
		}
	}

}
