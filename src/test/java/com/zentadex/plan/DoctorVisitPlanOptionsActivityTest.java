/*
 * Checks that the doctor visit plan options screen follows the signed-in role. For am1 the two
 * team buttons start the team doctor visit plan list and the team tour plan list; for mpo1 both
 * are GONE and the own tour plan button starts the MPO tour plan screen. A TestBackend is started
 * before and stopped after the test.
 */
package com.zentadex.plan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zentadex.bizmotion.R;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoctorVisitPlanOptionsActivityTest {
    private TestBackend backend;

    @Before
    public void startServer() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void anAmOpensTheTeamsPlansAnMpoIsNotOfferedThem() throws Exception {
        backend.signIn(RuntimeEnvironment.getApplication(), "am1", "am1pass");
        DoctorVisitPlanOptionsActivity a = Robolectric.setupActivity(DoctorVisitPlanOptionsActivity.class);
        a.findViewById(R.id.btn_team_doctor_visit_plans).performClick();
        assertEquals(DoctorVisitTourPlanListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btn_team_tour_plans).performClick();
        assertEquals(TourPlanListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Signing in as mpo1 before building a second options screen makes that screen read the
        // new role.
        backend.signIn(a, "mpo1", "mpo1pass");
        DoctorVisitPlanOptionsActivity mpo = Robolectric.setupActivity(DoctorVisitPlanOptionsActivity.class);
        assertEquals(View.GONE, mpo.findViewById(R.id.btn_team_doctor_visit_plans).getVisibility());
        assertEquals(View.GONE, mpo.findViewById(R.id.btn_team_tour_plans).getVisibility());
        mpo.findViewById(R.id.btn_my_tour_plan).performClick();
        assertEquals(MPOTourPlanActivity.class.getName(), shadowOf(mpo).getNextStartedActivity().getComponent().getClassName());
    }
}
