/*
 * Syncs institute departments from the server into the local table. The constructor builds a
 * request that carries the credentials and the last sync date. doInBackground posts it and parses
 * GetInstituteDepartmentsResponse; when the status code is 0 it either rebuilds the table or
 * merges the returned departments, then stores the server's new sync date. The response, or the
 * caught exception, is returned in a ResponseObject tagged GET_INSTITUDE_DEPT_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.database.dao.InstituteDepartmentDao;
import com.zentadex.request.GetInstituteListRequest;
import com.zentadex.response.GetInstituteDepartmentsResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetInstituteDepartmentsTask extends BaseAsyncTask {
	public static int GET_INSTITUDE_DEPT_REQUEST = "getInstituteDepartments"
			.hashCode();

	/**
	 * Holds a GetInstituteListRequest; the departments call reuses the institute list request
	 * class.
	 */
	private GetInstituteListRequest req;

	public GetInstituteDepartmentsTask(ServerResponseListener srl,
			Context context, String lastSyncDate) {
		this.srl = srl;
		this.setApplicationContext(context);

		req = new GetInstituteListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		// Page number and page size are set to null, so the request carries no paging values.
		req.setPageNumber(null);
		req.setRecordPerPage(null);

	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getInstituteDepartments......");

			ObjectMapper oMapper = new ObjectMapper();
			String reqString = oMapper.writeValueAsString(req);
			Logger.print("Request: " + reqString);

			ServiceResponse serviceResponse = Resting.post(
					"https://api.example/ws/services/mobile/getInstituteDepartments",
					8080, null, reqString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());

			GetInstituteDepartmentsResponse resp = oMapper.readValue(
					serviceResponse.getResponseString(),
					GetInstituteDepartmentsResponse.class);

			// Sync local db
			if (resp.getStatusCode() == 0) {
				// Only status 0 changes local state. With resetData the table is cleared and
				// refilled from the reply; otherwise partialSync merges the returned rows.
				InstituteDepartmentDao iddao = new InstituteDepartmentDao(
						getApplicationContext());
				if (resp.getResetData()) {
					iddao.deleteAllData();
					iddao.insertInstitute(resp.getInstituteDepartments());
				} else {
					iddao.partialSync(resp.getInstituteDepartments());
				}
				// The sync date is saved under LAST_SYNC_DATE_INSTITUTE_DEPARTMENT only after the
				// DAO calls return; if one throws, the catch runs and the stored date stays as it
				// was, so the next run asks from the old point again.
				SharedPrefManager.getInstance().setLastSyncDate(
						getApplicationContext(), resp.getLastSyncDate(),
						"LAST_SYNC_DATE_INSTITUTE_DEPARTMENT");
			}

			return new ResponseObject(resp, GET_INSTITUDE_DEPT_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_INSTITUDE_DEPT_REQUEST,
					e.getMessage(), e);
		}
	}

}
