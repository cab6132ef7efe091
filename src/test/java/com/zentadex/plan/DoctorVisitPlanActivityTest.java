/*
 * End-to-end Robolectric tests of doctor visit plans against a TestBackend started before and
 * stopped after each test. In the first, an MPO goes from the options screen through the plan and
 * add screens, picks a doctor and one day with a product, submits the month, and the saved plan is
 * read back from the server. In the second, a plan is sent through the task as mpo1, then am1
 * opens it from the team list and approves it. Started activities are built by hand from the
 * captured intents, and results are handed back with receiveResult, since Robolectric does not
 * launch the next activity itself.
 */
package com.zentadex.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.bizmotion.R;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.request.CreateDoctorVisitPlanRequest;
import com.zentadex.requesttask.CreateDoctorVisitPlanTask;
import com.zentadex.requesttask.GetDoctorVisitPlanTask;
import com.zentadex.response.GetDoctorVisitPlansResponse;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitPlanRequestBean;
import com.zentadex.response.beans.DoctorVisitPlanScheduleRequestBean;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.DoctorVisitProductBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DoctorVisitPlanActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Calendar now = Calendar.getInstance();
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 month; both values are read once
     * per test instance and feed the request and the server query.
     */
    private final int month = now.get(Calendar.MONTH) + 1, year = now.get(Calendar.YEAR);
    private TestBackend backend;

    @Before
    public void startServer() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /**
     * Queries the server for the plans of field force id 4 in the current month, the same id the
     * second test sets on the plan it sends as mpo1.
     */
    private GetDoctorVisitPlansResponse plansOfMpo1() throws Exception {
        return (GetDoctorVisitPlansResponse) TestBackend.run(new GetDoctorVisitPlanTask(null, app, month, year, 4)).getData();
    }

    /**
     * Both callers pass null, so any AlertDialog ends the wait; the cast is safe because the
     * condition has just checked the latest dialog's type.
     */
    private static AlertDialog nextAlert(AlertDialog before) throws Exception {
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theMpoPlansADoctorsVisitsAndSubmitsTheMonth() throws Exception {
        backend.signIn(app, "mpo1", "mpo1pass");
        ProductBean product = new ProductBean();
        product.setProductId(1L);
        product.setName("Zentacil 250 Cap");
        product.setCode("P-001");
        product.setIsActive(true);
        product.setIsApproved(true);
        // The product table is cleared and refilled with one product, so the quantity dialog's
        // first row, ticked below, is that product and its name can be asserted on the server
        // copy.
        ProductsDao products = new ProductsDao(app);
        products.deleteAllData();
        products.insertProducts(Arrays.asList(product));

        DoctorVisitPlanOptionsActivity options = Robolectric.setupActivity(DoctorVisitPlanOptionsActivity.class);
        options.findViewById(R.id.btn_my_doctor_visit_plan).performClick();
        // The start is awaited rather than read at once, then taken with getNextStartedActivity
        // and used to build the plan screen.
        TestBackend.idleUntil(() -> shadowOf(options).peekNextStartedActivity() != null);
        DoctorVisitPlanActivity plan = Robolectric.buildActivity(DoctorVisitPlanActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();

        plan.findViewById(R.id.add_iv).performClick();
        Intent addIntent = shadowOf(plan).getNextStartedActivityForResult().intent;
        AddDoctorVisitPlanActivity add = Robolectric.buildActivity(AddDoctorVisitPlanActivity.class, addIntent).setup().get();
        add.findViewById(R.id.doctor_add_iv).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // The picker is asked to list only selected doctors; its answer is faked with
        // receiveResult carrying the doctor under DOCTOR_DETAILS.
        assertTrue(pick.getBooleanExtra("ONLY_SELECTED", false));
        DoctorSmallBean doctor = new DoctorSmallBean();
        doctor.setDoctorId(1L);
        doctor.setName("Dr. Lena Farrow");
        doctor.setDegree("MBBS, FCPS");
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("DOCTOR_DETAILS", doctor));

        // day 6: tick the product in the quantity dialog
        ((LinearLayout) add.findViewById(R.id.ll_schedule_all)).getChildAt(5).performClick();
        // Children of the day strip count from 0, so child 5 is day 6; idling the main looper lets
        // the quantity dialog show so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        ListView productList = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        ((CheckBox) productList.getAdapter().getView(0, null, productList).findViewById(R.id.cb_select_medicine)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Total Visit Count: 1", ((TextView) add.findViewById(R.id.tv_visit_count)).getText().toString());
        add.findViewById(R.id.done_button).performClick();
        // The add screen's result code and intent go back by hand to the plan screen's pending
        // request, keyed by the add intent, so the doctor's row appears in main_ll.
        shadowOf(plan).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(TourPlanScreens.texts(plan.findViewById(R.id.main_ll)).contains("Dr. Lena Farrow"));

        plan.findViewById(R.id.submit_button).performClick();
        // The submit is confirmed on the positive button of the alert it raises; after the looper
        // idles the plan screen is finishing.
        nextAlert(null).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plan.isFinishing());

        // The server copy is checked: doctor 1, scheduled date 6 from child 5, and the product
        // ticked in the dialog.
        DoctorVisitPlanBean saved = plansOfMpo1().getPlans().get(0);
        assertEquals(Long.valueOf(1), saved.getDoctorId());
        assertEquals(Integer.valueOf(6), saved.getScheduleList().get(0).getScheduledDate());
        assertEquals("Zentacil 250 Cap", saved.getScheduleList().get(0).getPromotedProductList().get(0).getProductName());
    }

    @Test
    public void theAmApprovesAMembersDoctorVisitPlans() throws Exception {
        backend.signIn(app, "mpo1", "mpo1pass");
        DoctorVisitProductBean product = new DoctorVisitProductBean();
        product.setProductId(1L);
        product.setProductName("Zentacil 250 Cap");
        product.setQuantity(2);
        DoctorVisitPlanScheduleRequestBean day = new DoctorVisitPlanScheduleRequestBean();
        day.setScheduledVisitDay(6);
        day.setPromotedProducts(Arrays.asList(product));
        DoctorVisitPlanRequestBean visits = new DoctorVisitPlanRequestBean();
        visits.setDoctorId(1L);
        visits.setFieldForceId(4L);
        visits.setMonth(month);
        visits.setYear(year);
        visits.setSchedules(Arrays.asList(day));
        CreateDoctorVisitPlanRequest request = new CreateDoctorVisitPlanRequest();
        request.setDoctorVisitPlans(Arrays.asList(visits));
        // The plan is sent as mpo1 before switching to am1, so the team list below holds exactly
        // one plan, not yet approved, for the current month.
        TestBackend.run(new CreateDoctorVisitPlanTask(null, app, request));
        backend.signIn(app, "am1", "am1pass");

        DoctorVisitTourPlanListActivity a = Robolectric.setupActivity(DoctorVisitTourPlanListActivity.class);
        ListView list = a.findViewById(R.id.list);
        TestBackend.idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        // %tB under Locale.US gives the full month name in English, joined to the year with a
        // comma and a space.
        assertEquals(String.format(Locale.US, "%tB", now) + ", " + year, ((TextView) row.findViewById(R.id.date_tv)).getText().toString());
        assertEquals("Not Approved", ((TextView) row.findViewById(R.id.status_tv)).getText().toString());

        list.performItemClick(row, 0, 0);
        // A row click opens the plan for result; that intent is awaited, taken and used to build
        // the screen am1 approves from.
        TestBackend.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        DoctorVisitPlanActivity plan = Robolectric.buildActivity(DoctorVisitPlanActivity.class,
                shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(TourPlanScreens.texts(plan.findViewById(R.id.main_ll)).contains("Dr. Lena Farrow"));
        plan.findViewById(R.id.approve_dv_button).performClick();
        nextAlert(null).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(plan).getResultCode());
        // The approval is checked on the server for mpo1's month, not only on screen.
        assertTrue(plansOfMpo1().getApproved());
    }
}
