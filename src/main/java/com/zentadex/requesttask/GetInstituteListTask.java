/*
 * Fetches institutes changed since a given sync date from the mobile web service and stores them
 * locally. The constructor builds the request once, from the session credentials and the date.
 * Later, doInBackground serializes that request to JSON, posts it and parses the reply. On a zero
 * status code it writes the institutes through InstitutesDao and records the server's new sync
 * date. Success and failure both come back as a ResponseObject tagged with
 * GET_INSTITUDE_LIST_REQUEST, so a listener can tell this reply apart from other tasks.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.database.dao.InstitutesDao;
import com.zentadex.request.GetInstituteListRequest;
import com.zentadex.response.GetInstituteListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetInstituteListTask extends BaseAsyncTask {

	/**
	 * The request code is the hashCode of this literal string, so listeners must compare against
	 * this field to recognise the reply.
	 */
	public static int GET_INSTITUDE_LIST_REQUEST = new String("getInstituteList").hashCode();
	private GetInstituteListRequest req;

	public GetInstituteListTask(ServerResponseListener listener, Context context, String lastSyncDate) {
		srl = listener;
		setApplicationContext(context);
		
		req = new GetInstituteListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		
		// Member id and user id are both filled with the same current person id.
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		
		req.setLastSyncDate(lastSyncDate);
		// Both paging fields are set to null explicitly rather than given numbers, unlike the
		// order and visit-info tasks.
		req.setPageNumber(null);
		req.setRecordPerPage(null);
		
	}

	@Override
	protected ResponseObject doInBackground(String... urls) {
		try {
			Logger.print("Posting getInstituteList......");
	        String jsonReq = new ObjectMapper().writeValueAsString(req);
	        Logger.print("Request: "+jsonReq);
			
			ServiceResponse sr = Resting.post("https://api.example/appws/services/mobile/getInstituteList", 8080, null, jsonReq, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+sr.getResponseString());
			
			GetInstituteListResponse response = new ObjectMapper().readValue(sr.getResponseString(), GetInstituteListResponse.class);
			
			// Only a zero status code touches the database; any other status is passed back to the
			// listener with nothing stored.
			if(response.getStatusCode() == 0) {
				InstitutesDao dao = new InstitutesDao(getApplicationContext());
				
				// A reset replaces all stored institutes; otherwise only the changes are merged
				if(response.getResetData()) {
					dao.deleteAllData();
					dao.insertInstitute(response.getInstituteList());
				} else {
					dao.partialSync(response.getInstituteList());
				}
				
				// The sync date is saved only after the database write, so if that write throws,
				// the old date stays and the next call asks for the same changes again.
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(),response.getLastSyncDate(), "LAST_SYNC_DATE_INSTITUTE");
			}
			
			return new ResponseObject(response, GET_INSTITUDE_LIST_REQUEST);
	    } catch(Exception e) {
	    	e.printStackTrace();
	    	return new ResponseObject(null, GET_INSTITUDE_LIST_REQUEST, e.getMessage(), e);
	    }
	}
}
