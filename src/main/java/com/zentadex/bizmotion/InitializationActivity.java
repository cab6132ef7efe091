package com.zentadex.bizmotion;

import android.os.Bundle;

import com.zentadex.requesttask.GetDoctorListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.response.GetDoctorListResponse;

/**
 * Full download of the master data: the partial sync's chain with every stored sync date cleared, so
 * each list comes whole. The doctor list is the last step; once it is in, the data counts as downloaded.
 */
public class InitializationActivity extends PartialSyncDataActivity {

    private static final String[] SYNC_DATES = { SharedPrefManager.LAST_SYNC_DATE_PRODUCT,
            SharedPrefManager.LAST_SYNC_DATE_CHEMIST, SharedPrefManager.LAST_SYNC_DATE_COMPETITORS,
            SharedPrefManager.LAST_SYNC_DATE_COMPETITOR_RPODUCT, SharedPrefManager.LAST_SYNC_DATE_INSTITUTE,
            SharedPrefManager.LAST_SYNC_DATE_DEPOT, SharedPrefManager.LAST_SYNC_DATE_SAMPLE_RPODUCT,
            SharedPrefManager.LAST_SYNC_DATE_PROMOTIONAL_RPODUCT, SharedPrefManager.LAST_SYNC_DATE_ACCOMPANY,
            SharedPrefManager.LAST_SYNC_DATE_DOCTOR };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPrefManager prefs = SharedPrefManager.getInstance();
        // Marked as not downloaded first, so if this download is interrupted, LoginActivity
        // chooses a full download again next time.
        prefs.setIsDataDownloaded(this, false);
        // Clearing every stored date makes each list request ask for the whole list.
        for (String key : SYNC_DATES) {
            prefs.setLastSyncDate(this, null, key);
        }
        // Runs after the dates are cleared, so nothing in the parent's onCreate sees old sync
        // dates.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void serverResponse(ResponseObject response) {
        // The parent handles every reply first. This class only adds the downloaded flag at the
        // end.
        super.serverResponse(response);
        // Only a successful doctor-list reply with status code 0 marks the data as downloaded.
        if (response.getRequestID() == GetDoctorListTask.GET_DOCTORS_REQUEST && response.getStatus()
                && ((GetDoctorListResponse) response.getData()).getStatusCode() == 0) {
            SharedPrefManager.getInstance().setIsDataDownloaded(this, true);
        }
    }
}
