/*
 * Synchronizes the local competitor-product table with the getCompetitorProducts service. The
 * constructor sends the caller's last sync date along with the session identity. After the reply
 * is parsed, a status code of 0 triggers a database update and stores the server's new sync date.
 * The parsed response, or on any exception a null response with the error, is returned under
 * GET_COMPETITOR_PRODUCTS_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.database.dao.CompetitorProductsDao;
import com.zentadex.request.GetCompetitorProductsRequest;
import com.zentadex.response.GetCompetitorProductsResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetCompetitorProductsTask extends BaseAsyncTask {

	/**
	 * Identifier on both success and failure results, taken from the hash code of the endpoint
	 * name.
	 */
	public static int GET_COMPETITOR_PRODUCTS_REQUEST = new String("getCompetitorProducts").hashCode();

	private GetCompetitorProductsRequest req;

	public GetCompetitorProductsTask(ServerResponseListener srl, Context context, String lastSyncDate) {
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetCompetitorProductsRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		req.setPageCount(0);
		// A single post asks for page 0 with up to 2000 records. No further pages are requested.
		req.setRecordsPerPage(2000);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getCompetitorProducts......");
			ObjectMapper mapper = new ObjectMapper();

			String requestString = mapper.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			ServiceResponse serviceResponse = Resting.post("https://server.example/ws/services/mobile/getCompetitorProducts",
					8080, null, requestString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());
			GetCompetitorProductsResponse response = mapper.readValue(
					serviceResponse.getResponseString(), GetCompetitorProductsResponse.class);
			
			// Any other status code leaves the database and the saved sync date untouched. The
			// response is still returned as-is.
			if(response.getStatusCode() == 0){
				
				CompetitorProductsDao dao = new CompetitorProductsDao(getApplicationContext());
				
				// deleteAllData runs before insertProducts, so the insert refills an empty table
				// rather than adding to old rows. Without reset, the list goes to partialSync
				// instead.
				if(response.getResetData()){
					dao.deleteAllData();
					dao.insertProducts(response.getCompetitorProducts());
					
				}else{
					
					dao.partialSync(response.getCompetitorProducts());
				}
				
				// The key is used exactly as spelled here. Each synchronized list uses a different
				// key, so their sync points stay separate.
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), response.getLastSyncDate(), 
						"LAST_SYNC_DATE_COMPETITOR_RPODUCT");
			}
			
			ResponseObject responseObject = new ResponseObject(response, GET_COMPETITOR_PRODUCTS_REQUEST);

			return responseObject;
		} catch (Exception e) {
			// This also catches failures from the DAO and preference calls above. A failure there
			// means the new sync date was not saved.
			e.printStackTrace();
			return new ResponseObject(null, GET_COMPETITOR_PRODUCTS_REQUEST, e.getMessage(), e);
		}
	}

}
