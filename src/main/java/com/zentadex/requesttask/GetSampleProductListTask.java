/*
 * Downloads sample products changed since a given sync date and applies them to the local
 * SampleProductsDao store before reporting to the listener. On status code 0, the server's reset
 * flag decides whether all stored products are replaced or the received ones go through
 * partialSync. The server's new sync date is then saved so a later run can pass it back. A reply
 * with any other status code is returned without touching the database or the saved sync date.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.database.dao.SampleProductsDao;
import com.zentadex.request.GetSampleProductListRequest;
import com.zentadex.response.GetSampleProductListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetSampleProductListTask extends BaseAsyncTask {

private GetSampleProductListRequest req;
	
	public static int GET_SAMPLE_PRODUCT_LIST_REQUEST = new String("getSampleProductList").hashCode();
	public GetSampleProductListTask(ServerResponseListener srl,Context applicationContext, String lastSyncDate){
		
		this.srl=srl;
		this.setApplicationContext(applicationContext);
		req= new GetSampleProductListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(applicationContext));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		// User and member are both the signed-in person.
		req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		req.setLastSyncDate(lastSyncDate);
		// No paging is asked for; both paging fields are sent as null.
		req.setPageCount(null);
		req.setRecordsPerPage(null);
		
	}
	
	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			
				Logger.print("Posting "+"getSampleProductList"+"......");
				String jsonReq = new ObjectMapper().writeValueAsString(req);

				ServiceResponse svcResponse = Resting.post("https://api.example/ws/services/mobile/getSampleProductList",
						8080, null, jsonReq, EncodingTypes.UTF8, null,
						ContentType.APPLICATION_JSON);
				
				Logger.print("Response: " + svcResponse.getResponseString());

				GetSampleProductListResponse response = new ObjectMapper()
						.readValue(svcResponse.getResponseString(),
								GetSampleProductListResponse.class);
				if(response.getStatusCode()==0){
					// insert products in to local database

					SampleProductsDao dao = new SampleProductsDao(getApplicationContext());
					// A reset clears every local row before inserting, so products the server no
					// longer sends are dropped; otherwise only the received list is handed to
					// partialSync against the rows already stored.
					if(response.getResetData()){
						dao.deleteAllData();
						dao.insertProducts(response.getSampleProducts());
					}else{
						dao.partialSync(response.getSampleProducts());
					}
					// Runs only after the local writes return. If one of them throws, the catch
					// below skips this line and the old sync date stays, so the next run asks
					// again from the earlier date.
					SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), response.getLastSyncDate(), "LAST_SYNC_DATE_SAMPLE_RPODUCT");
				}
			
				return new ResponseObject(response, GET_SAMPLE_PRODUCT_LIST_REQUEST);
			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_SAMPLE_PRODUCT_LIST_REQUEST, e.getMessage(), e);
		}
	}

}
