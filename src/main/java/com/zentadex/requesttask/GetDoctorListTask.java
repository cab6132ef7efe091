/*
 * Fetches the doctor list from the server on a background thread and mirrors it into the local
 * doctors table. A constructor builds one request that holds the session credentials (token,
 * person id, app version) and the paging values. doInBackground serializes the request to JSON,
 * posts it and parses the reply, unzipping it first when the task's rType is COMPRESSED_JSON. On a
 * zero status code it records the server's last sync date, then either replaces the whole table or
 * merges the returned rows. The result or any exception comes back as a ResponseObject tagged with
 * GET_DOCTORS_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Base64;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.request.GetDoctorListRequest;
import com.zentadex.response.CompressedJsonResponse;
import com.zentadex.response.GetDoctorListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipInputStream;

import org.codehaus.jackson.map.ObjectMapper;

public class GetDoctorListTask extends BaseAsyncTask {
	/**
	 * Tag that identifies this task's results; String.hashCode is fixed by the Java spec, so the
	 * value is the same on every run and device.
	 */
	public static int GET_DOCTORS_REQUEST = "getDoctors".hashCode();

	private GetDoctorListRequest req;

	/**
	 * Incremental form: lastSyncDate goes to the server exactly as given, and the request's rType
	 * is whatever the inherited field holds at this point. Paging starts at page 0 with up to 1000
	 * records.
	 */
	public GetDoctorListTask(ServerResponseListener srl, Context context,
			String lastSyncDate) {
		this.srl = srl;
		this.setApplicationContext(context);

		req = new GetDoctorListRequest();
		req.setVersion(DeviceInfo.getApplicationVersion(context));
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		req.setPageCount(0);
		req.setRecordsPerPage(1000);

	}

	/**
	 * Area-filtered form: runs the incremental constructor with a null sync date, then adds the
	 * four location ids and replaces rType in both the request and the task field, so
	 * doInBackground's decode choice follows the caller's rType.
	 */
	public GetDoctorListTask(ServerResponseListener srl, Context context,
			Long depotId, Long areaId, Long marketId, Long subMarketId,
			String rType) {
		this(srl, context, null);
		req.setDepotId(depotId);
		req.setAreaId(areaId);
		req.setMarketId(marketId);
		req.setSubMarketId(subMarketId);
		req.setRType(rType);
		this.rType = rType;
		req.setPageCount(0);
		req.setRecordsPerPage(1000);

	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getDoctors......");

			ObjectMapper oMapper = new ObjectMapper();
			String reqString = oMapper.writeValueAsString(req);
			Logger.print("Request: " + reqString);

			ServiceResponse serviceResponse = Resting
					.post("https://api.example/ws/services/mobile/getDoctors",
							8080, null, reqString,
							EncodingTypes.UTF8, null,
							ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());

			GetDoctorListResponse resp = null;

			oMapper = new ObjectMapper();

			// The decode path is chosen by this.rType, not by anything in the reply; if rType is
			// null, equals throws here and the catch below builds the error result.
			if (this.rType.equals("COMPRESSED_JSON")) {
				CompressedJsonResponse compJsonResp = oMapper.readValue(
						serviceResponse.getResponseString(),
						CompressedJsonResponse.class);
				String jsonResp = compJsonResp.getCompressedResponse();

				// Convert the compressed String to json String
				byte[] decoded = Base64.decode(jsonResp, Base64.DEFAULT);
				// The Base64-decoded bytes are read as a zip archive; only the first entry is
				// opened and read, and any later entries are ignored.
				ZipInputStream zin = new ZipInputStream(
						new ByteArrayInputStream(decoded));
				zin.getNextEntry();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int b = 0;
				// Copies the entry one byte at a time until read returns -1 at its end; the output
				// buffer grows as needed, so there is no size limit.
				while (true) {
					b = zin.read();
					if (b == -1) {
						break;
					}
					baos.write(b);
				}
				zin.close();
				baos.close();

				// The bytes are turned into text only after the whole entry is read, so a
				// multi-byte UTF-8 character is never split.
				String recievedString = new String(baos.toByteArray(), "UTF-8");

				// Convert json String to Response Object
				resp = oMapper.readValue(recievedString,
						GetDoctorListResponse.class);

			} else {
				resp = oMapper.readValue(serviceResponse.getResponseString(),
						GetDoctorListResponse.class);
			}
			// Sync local db
			if (resp.getStatusCode() == 0) {
				// Status 0 is the only case that touches local state. The server's sync date is
				// stored under LAST_SYNC_DATE_DOCTOR before the table changes, so it is already
				// saved if a DAO call below throws.
				SharedPrefManager.getInstance().setLastSyncDate(
						getApplicationContext(), resp.getLastSyncDate(),
						"LAST_SYNC_DATE_DOCTOR");

				DoctorsDao ddao = new DoctorsDao(getApplicationContext());
				// resetData true means the returned list is the full set: the table is emptied,
				// then refilled; otherwise partialSync merges just the returned rows.
				if (resp.getResetData()) {
					ddao.deleteAllData();
					ddao.insertDoctors(resp.getDoctors());
				} else {
					ddao.partialSync(resp.getDoctors());
				}

			}
			// The parsed response is returned even when the status code is non-zero, so the caller
			// can read the server's status.
			return new ResponseObject(resp, GET_DOCTORS_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			// Failure path: a null payload with the exception and its message, under the same
			// request code.
			return new ResponseObject(null, GET_DOCTORS_REQUEST,
					e.getMessage(), e);
		}
	}

}
