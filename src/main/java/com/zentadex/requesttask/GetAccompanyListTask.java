/*
 * Downloads the accompany list and, when the server reports success, replaces the locally stored
 * list with it before handing the parsed GetAccompanyListResponse back. The constructor builds the
 * request from lastSyncDate and the session data. doInBackground posts the request, parses the
 * reply and does the database write on the background thread. It returns the result tagged with
 * GET_ACCOMPANY_LIST_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.database.dao.AccompanyDao;
import com.zentadex.request.GetAccompanyListRequest;
import com.zentadex.response.GetAccompanyListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetAccompanyListTask extends BaseAsyncTask {
	/**
	 * The request code comes from String.hashCode and is the same on every run.
	 */
	public static int GET_ACCOMPANY_LIST_REQUEST = new String(
			"getAccompanyList").hashCode();
	private GetAccompanyListRequest req;

	public GetAccompanyListTask(ServerResponseListener srl, Context context,
			String lastSyncDate) {
		this.srl = srl;
		setApplicationContext(context);

		req = new GetAccompanyListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// lastSyncDate is passed through unchanged as a string.
		req.setLastSyncDate(lastSyncDate);
		// The paging fields are set to null, so with the default ObjectMapper settings they are
		// written to the JSON as nulls.
		req.setPageCount(null);
		req.setRecordsPerPage(null);
	}

	/**
	 * Background execution; arg0 is ignored.
	 */
	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting getAccompanyList......");
			ObjectMapper objMapperReq = new ObjectMapper();
			String jsonString = objMapperReq.writeValueAsString(req);
			Logger.print("Request: " + jsonString);

			ServiceResponse resp = Resting.post(
					"https://api.fieldapp.example/appws/services/mobile/getAccompanyList",
					8080, null, jsonString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Logger.print("Response: " + resp.getResponseString());

			ObjectMapper objMapperResp = new ObjectMapper();
			GetAccompanyListResponse response = objMapperResp.readValue(
					resp.getResponseString(), GetAccompanyListResponse.class);

			// The local data is touched only for status 0; any other status leaves it as it was
			// and the response is still returned to the caller.
			if (response.getStatusCode() == 0) {
				// The DAO is created with the context stored by setApplicationContext in the
				// constructor.
				AccompanyDao dao = new AccompanyDao(getApplicationContext());
				// Delete ALL data and take the whole list
				dao.deleteAllData();

				// The stored list ends up as exactly the list from this reply. If this insert
				// throws, the deletion above has already run, and the error result below is
				// returned.
				dao.insertDepot(response.getAccompanyList());
			}

			return new ResponseObject(response, GET_ACCOMPANY_LIST_REQUEST);
		} catch (Exception e) {
			// Network, parsing and database exceptions all end here and return a result with a
			// null response plus the message and the exception.
			e.printStackTrace();
			return new ResponseObject(null, GET_ACCOMPANY_LIST_REQUEST,
					e.getMessage(), e);
		}
	}
}
