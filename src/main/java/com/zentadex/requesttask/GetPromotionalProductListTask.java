/*
 * Syncs the promotional product list with the server, using the sync date the caller passes in.
 * The constructor builds the request from the stored token and person id with paging left null.
 * doInBackground posts it as JSON and parses the reply. When the status code is 0, it either
 * rebuilds the local promotional product table or merges the returned items, as the reset flag
 * says. It then stores the new sync date under LAST_SYNC_DATE_PROMOTIONAL_RPODUCT. Exceptions come
 * back as a ResponseObject with a null response, the message and the exception.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.database.dao.PromotionalProductsDao;
import com.zentadex.request.GetPromotionalProductListRequest;
import com.zentadex.response.GetPromotionalProductListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetPromotionalProductListTask extends BaseAsyncTask {

private GetPromotionalProductListRequest req;
	
	/**
	 * Hash of the endpoint name, used to tag this task's results on success and failure.
	 */
	public static int GET_PROMOTIONAL_PRODUCT_LIST_REQUEST = new String("getPromotionalProductList").hashCode();
	public GetPromotionalProductListTask(ServerResponseListener srl,Context applicationContext, String lastSyncDate){
		
		this.srl=srl;
		this.setApplicationContext(applicationContext);
		req= new GetPromotionalProductListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(applicationContext));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		// The date is sent as given; doInBackground stores the server's reply date under
		// LAST_SYNC_DATE_PROMOTIONAL_RPODUCT, where a later call can read it for this argument.
		req.setLastSyncDate(lastSyncDate);
		req.setPageCount(null);
		req.setRecordsPerPage(null);
		
	}
	
	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			
				Logger.print("Posting "+"getPromotionalProductList"+"......");
				String jsonReq = new ObjectMapper().writeValueAsString(req);

				ServiceResponse svcResponse = Resting.post("https://api.example/ws/services/mobile/getPromotionalProductList",
						8080, null, jsonReq, EncodingTypes.UTF8, null,
						ContentType.APPLICATION_JSON);
				
				Logger.print("Response: " + svcResponse.getResponseString());

				GetPromotionalProductListResponse response = new ObjectMapper()
						.readValue(svcResponse.getResponseString(),
								GetPromotionalProductListResponse.class);
				if(response.getStatusCode()==0){
					// insert products in to local database

					PromotionalProductsDao dao = new PromotionalProductsDao(getApplicationContext());
					// With the reset flag set, every stored promotional product is deleted before
					// the returned list is inserted; otherwise partialSync merges only the
					// returned items into the existing rows.
					if(response.getResetData()){
						dao.deleteAllData();
						dao.insertProducts(response.getPromotionalProducts());
					}else{
						dao.partialSync(response.getPromotionalProducts());
					}
					// This key is separate from the one the product task uses, so the two lists
					// keep their own sync dates and one sync does not move the other's date.
					SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), response.getLastSyncDate(), "LAST_SYNC_DATE_PROMOTIONAL_RPODUCT");
				}
			
				// The response is returned even when the status code is nonzero; in that case
				// local data and the sync date are left unchanged.
				return new ResponseObject(response, GET_PROMOTIONAL_PRODUCT_LIST_REQUEST);
			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_PROMOTIONAL_PRODUCT_LIST_REQUEST, e.getMessage(), e);
		}
	}

}
