/*
 * Checks that a prescription mpo1 sends before the screen opens is counted in the monthly total
 * shown when the screen first loads. A TestBackend is started before and stopped after the test.
 */
package com.zentadex.prescription;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.request.CreatePrescriptionRequest;
import com.zentadex.requesttask.CreatePrescriptionTask;
import com.zentadex.response.beans.CreatePrescriptionBean;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The monthly count of one's prescriptions opens on the current month. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionHistoryRxActivityTest {
    private TestBackend backend;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "mpo1", "mpo1pass");
        CreatePrescriptionRequest request = new CreatePrescriptionRequest();
        // An empty prescription bean is enough, since only the total is checked and it is sent
        // before the screen is built.
        request.setPrescription(new CreatePrescriptionBean());
        TestBackend.run(new CreatePrescriptionTask(null, app, request));
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void todaysPrescriptionCountsInTheMonthShownFirst() throws Exception {
        PrescriptionHistoryRxActivity activity = Robolectric.setupActivity(PrescriptionHistoryRxActivity.class);
        final TextView total = activity.findViewById(R.id.tv_total_count);
        // The total text fills in after the screen's query, so the test waits for any text before
        // comparing.
        TestBackend.idleUntil(() -> total.getText().length() > 0);
        assertEquals("Total Count: 1", total.getText().toString());
    }
}
