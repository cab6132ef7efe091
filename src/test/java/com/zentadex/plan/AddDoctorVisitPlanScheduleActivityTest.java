/*
 * Tests the schedule screen, AddDoctorVisitPlanScheduleActivity, without a backend. Each test
 * builds the schedule intent directly, with a doctor, the plan's month and year, the existing plan
 * and a sequence key, then picks a day and products through the screen's dialogs. A confirmed
 * schedule comes back as the activity result. A missing date, or a date the plan already holds,
 * keeps the screen open with an alert. Products for the picker are written straight into
 * ProductsDao beforehand.
 */
package com.zentadex.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.bizmotion.R;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.DoctorVisitPlanScheduleBean;
import com.zentadex.response.beans.ProductBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AddDoctorVisitPlanScheduleActivityTest {

    /** The extras AddDoctorVisitPlanActivity passes for a new schedule of March 2026 (month 0-based there). */
    private static Intent newSchedule(DoctorVisitPlanBean plan) {
        DoctorSmallBean doctor = new DoctorSmallBean();
        doctor.setDoctorId(1L);
        doctor.setName("Dr. Lena Farrow");
        // The month extra and the picker month in pickDay use the same zero-based value, 2, so a
        // picked day falls inside the plan's month. The sequence key -1 is expected back unchanged
        // in the result.
        return new Intent(RuntimeEnvironment.getApplication(), AddDoctorVisitPlanScheduleActivity.class)
                .putExtra("DOCTOR_DETAILS", doctor).putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", 2)
                .putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", 2026).putExtra("DOCTOR_VISIT_PLAN_INFO", plan)
                .putExtra("DOCTOR_VISIT_PLAN_SCHEDULE_SEQUENCE_KEY", -1);
    }

    private static void pickDay(AddDoctorVisitPlanScheduleActivity a, int day) {
        a.findViewById(R.id.date_button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the given day in the plan's month and year, accepts it, then idles so the date
        // callback can update the screen.
        picker.updateDate(2026, 2, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new schedule of an empty plan, with one product in the product list to pick from. */
    private static AddDoctorVisitPlanScheduleActivity newScheduleWithAProductToPick() {
        ProductBean product = new ProductBean();
        product.setProductId(1L);
        product.setName("Zentacil 250 Cap");
        product.setCode("P-001");
        product.setIsActive(true);
        ProductsDao products = new ProductsDao(RuntimeEnvironment.getApplication());
        // Existing products are deleted first, so this one product is the only one in the table.
        products.deleteAllData();
        products.insertProducts(Arrays.asList(product));
        DoctorVisitPlanBean plan = new DoctorVisitPlanBean();
        // The plan starts with an empty schedule list, so no day is taken yet.
        plan.setScheduleList(new ArrayList<DoctorVisitPlanScheduleBean>());
        return Robolectric.buildActivity(AddDoctorVisitPlanScheduleActivity.class, newSchedule(plan)).setup().get();
    }

    private static void pickTheProduct(AddDoctorVisitPlanScheduleActivity a) {
        a.findViewById(R.id.products_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The checkbox on a freshly bound row 0 is set directly rather than clicked. The picker's
        // done button then confirms the selection.
        ListView productList = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        ((CheckBox) productList.getAdapter().getView(0, null, productList).findViewById(R.id.cb_select_medicine)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVisitDayWithProductsGoesBackToThePlan() {
        AddDoctorVisitPlanScheduleActivity a = newScheduleWithAProductToPick();
        pickDay(a, 9);
        // Once a day is picked, the label shows the day, the month name and the year.
        assertEquals("9 March 2026", ((TextView) a.findViewById(R.id.date_tv)).getText().toString());
        pickTheProduct(a);
        a.findViewById(R.id.done_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        DoctorVisitPlanScheduleBean schedule = (DoctorVisitPlanScheduleBean) result.getSerializableExtra("DOCTOR_VISIT_PLAN_SCHEDULE_KEY");
        // Day 9 is stored as the scheduled date, and the product comes back with quantity 1.
        assertEquals(Integer.valueOf(9), schedule.getScheduledDate());
        assertEquals("Zentacil 250 Cap (1)", schedule.getPromotedProductList().get(0).getProductName()
                + " (" + schedule.getPromotedProductList().get(0).getQuantity() + ")");
        // getIntExtra would return its default of 0 if the extra were missing, so -1 shows the key
        // was returned.
        assertEquals(-1, result.getIntExtra("DOCTOR_VISIT_PLAN_SCHEDULE_SEQUENCE_KEY", 0));
    }

    @Test
    public void doneWithAProductButNoDateAsksForADate() {
        AddDoctorVisitPlanScheduleActivity a = newScheduleWithAProductToPick();
        // Before a day is picked, the label shows only the month and year.
        assertEquals("March 2026", ((TextView) a.findViewById(R.id.date_tv)).getText().toString());
        pickTheProduct(a);
        a.findViewById(R.id.done_button).performClick();

        // Done without a date keeps the screen open and explains why.
        assertFalse(a.isFinishing());
        assertEquals("Please select a date",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theProductPickerOpenWhileTheScreenIsRecreatedIsClosed() {
        AddDoctorVisitPlanScheduleActivity a = newScheduleWithAProductToPick();
        a.findViewById(R.id.products_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.test_edit)).setText("Zen");
        // The picker is left open, with filter text typed in, while the activity is recreated.
        // Afterwards the latest dialog must not be showing.
        a.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDayThePlanHasAlreadyIsRefused() {
        DoctorVisitPlanScheduleBean taken = new DoctorVisitPlanScheduleBean();
        taken.setScheduledDate(9);
        DoctorVisitPlanBean plan = new DoctorVisitPlanBean();
        plan.setScheduleList(new ArrayList<>(Arrays.asList(taken)));
        Intent intent = newSchedule(plan);
        DoctorVisitPlanScheduleBean editing = new DoctorVisitPlanScheduleBean();
        editing.setScheduledDate(9);
        // The schedule being edited is also on day 9 and carries one product bean. The refusal
        // therefore comes from the plan already holding day 9, as the message shows.
        editing.setPromotedProductList(new ArrayList<>(Arrays.asList(new com.zentadex.response.beans.DoctorVisitProductBean())));
        AddDoctorVisitPlanScheduleActivity a = Robolectric.buildActivity(AddDoctorVisitPlanScheduleActivity.class,
                intent.putExtra("DOCTOR_VISIT_PLAN_SCHEDULE_KEY", editing)).setup().get();

        a.findViewById(R.id.done_button).performClick();
        assertFalse(a.isFinishing());
        assertEquals("A schedule exists for this date.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
