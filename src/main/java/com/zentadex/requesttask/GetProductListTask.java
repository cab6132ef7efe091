/*
 * Syncs the product catalogue with the server, starting from the sync date the caller passes in.
 * doInBackground posts the request as JSON. When the status code is 0, it either rebuilds the
 * local product table or applies a partial sync, as the response's reset flag decides. It then
 * stores the server's new sync date under LAST_SYNC_DATE_RPODUCT. The parsed response is returned
 * tagged with GET_PRODUCTS_REQUEST; on any exception the ResponseObject instead holds a null
 * response, the message and the exception.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.request.GetProductListRequest;
import com.zentadex.response.GetProductListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetProductListTask extends BaseAsyncTask {

	private GetProductListRequest req;

	/**
	 * Request code from the hash of "getproducts", which differs from the "getProducts" endpoint
	 * path only in case.
	 */
	public static int GET_PRODUCTS_REQUEST = new String("getproducts").hashCode();
	public GetProductListTask(ServerResponseListener srl,Context applicationContext, String lastSyncDate){
		
		this.srl=srl;
		this.setApplicationContext(applicationContext);
		req= new GetProductListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(applicationContext));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		// doInBackground saves the server's new date under LAST_SYNC_DATE_RPODUCT, and that stored
		// value can be read back and passed here on the next call.
		req.setLastSyncDate(lastSyncDate);
		req.setPageCount(null);
		req.setRecordsPerPage(null);
		
	}
	
	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			
				Logger.print("Posting "+"getproducts"+"......");
				String jsonReq = new ObjectMapper().writeValueAsString(req);

				ServiceResponse svcResponse = Resting.post("https://api.example/ws/services/mobile/getProducts",
						8080, null, jsonReq, EncodingTypes.UTF8, null,
						ContentType.APPLICATION_JSON);
				
				Logger.print("Response: " + svcResponse.getResponseString());

				GetProductListResponse response = new ObjectMapper()
						.readValue(svcResponse.getResponseString(),
								GetProductListResponse.class);
				if(response.getStatusCode()==0){
					// insert products in to local database

					ProductsDao dao = new ProductsDao(getApplicationContext());
					// With the reset flag set, the table is emptied and refilled from the returned
					// list; otherwise partialSync merges only the returned products into what is
					// already stored.
					if(response.getResetData()){
						dao.deleteAllData();
						dao.insertProducts(response.getProducts());
					}else{
						dao.partialSync(response.getProducts());
					}
					// The date is saved only after the database write, so a write that throws
					// skips this line and the stored date stays at its old value, making the next
					// sync start from the same point.
					SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), response.getLastSyncDate(), "LAST_SYNC_DATE_RPODUCT");
				}
			
				// A nonzero status code skips both the database write and the date update but
				// still returns the parsed response.
				return new ResponseObject(response, GET_PRODUCTS_REQUEST);
			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_PRODUCTS_REQUEST, e.getMessage(), e);
		}
	}

}
