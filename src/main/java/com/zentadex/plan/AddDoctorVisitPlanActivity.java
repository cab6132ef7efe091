/*
 * Lets the user build or edit one doctor's visit plan for a single month and returns it to the
 * calling screen. onCreate reads the plan, month, year and the month's other plans from the intent
 * extras. init then fills in missing objects and collects the doctors that already have plans, and
 * populateUI draws the doctor header and one row per day of the month. Tapping a day opens a
 * product-quantity dialog that reports back through the MedicineDialogListener callbacks, and two
 * fields hold the date and schedule index being edited until that callback arrives. Doctor choice
 * and full schedule editing go through child activities whose answers arrive in onActivityResult,
 * and the done button validates the plan, may offer a merge with the doctor's existing plan, and
 * returns the plan as the result.
 */
package com.zentadex.plan;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.doctors.DoctorListActivity;
import com.zentadex.response.GetDoctorVisitPlansResponse;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.DoctorVisitPlanScheduleBean;
import com.zentadex.response.beans.DoctorVisitProductBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.Messages;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Every handler edits the single doctorVisitInfo object, and it is the object finally sent back,
 * so any change made here shows up in the returned plan.
 */
public class AddDoctorVisitPlanActivity extends BizMotionActionBarActivity implements MedicineDialogListener {
    /**
     * Never null once init has run, and its schedule list is never null then either.
     */
    private DoctorVisitPlanBean doctorVisitInfo;
    /**
     * Held zero-based, as Calendar.MONTH expects, because onCreate subtracts one from the value in
     * the extras.
     */
    private int month;
    private int year;
    private GetDoctorVisitPlansResponse doctorVisitPlanDetails;
    /**
     * Doctor ids that already have a plan in this month, minus the doctor of the plan being
     * edited; a match on done triggers the merge offer.
     */
    private Set<Long> forbiddenDoctor;
    /**
     * Set to the first of the month by makeScheduleListSectionUI and then moved day by day by
     * getScheduleView, so it must be prepared before any row is built.
     */
    private Calendar calendar;

    /**
     * Request codes that tell onActivityResult which child activity is answering.
     */
    private int DOCTOR_SELECTION_REQ = 100;
    private int DOCTOR_VISIT_PLAN_SCHEDULE_REQ = 101;

    /**
     * Both stay -1 while no quantity dialog is open; an index of -1 while the dialog is open means
     * the chosen day has no schedule yet.
     */
    private int dialogOpenedForDate = -1;
    private int dialogOpenedForIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_doctor_visit_plan);

        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            this.doctorVisitInfo=(DoctorVisitPlanBean) bundle.getSerializable("DOCTOR_VISIT_PLAN_INFO");
            // Converts the incoming one-based month to Calendar's zero-based form, for example 3
            // becomes 2, which is Calendar.MARCH.
            this.month=bundle.getInt("DOCTOR_VISIT_PLAN_MONTH_INFO")-1;
            this.year=bundle.getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
            this.doctorVisitPlanDetails=(GetDoctorVisitPlansResponse) bundle.getSerializable("DOCTOR_VISIT_PLAN_DETAILS_KEY");
        }

        // Must run before populateUI, which reads doctorVisitInfo and its schedule list without
        // null checks.
        init();

        findViewById(R.id.btn_add_schedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sequence of -1 asks the schedule screen for a new schedule instead of editing
                // an existing one.
                startAddDoctorVisitPlanScheduleActivity(-1);
            }
        });

        findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoneButton();
            }
        });

        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult hands the caller RESULT_CANCELED, so none of the
                // edits are returned.
                finish();
            }
        });

        findViewById(R.id.doctor_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDoctorAddButton();
            }
        });

        populateUI();
    }

    /**
     * Guarantees a plan object and a schedule list exist, and builds the set of doctors that would
     * clash with this plan.
     */
    private void init(){
        if(this.doctorVisitInfo==null){
            this.doctorVisitInfo=new DoctorVisitPlanBean();
        }

        if(this.doctorVisitInfo.getScheduleList()==null){
            this.doctorVisitInfo.setScheduleList(new ArrayList<DoctorVisitPlanScheduleBean>());
        }

        // forbidden doctor list
        forbiddenDoctor=new HashSet<Long>();
        // Plans whose doctor id is null are skipped, so they can never cause a clash.
        if(doctorVisitPlanDetails!=null){
            List<DoctorVisitPlanBean> doctorVisitListOfMonth=doctorVisitPlanDetails.getPlans();
            if(doctorVisitListOfMonth!=null){
                for(int i=0;i<doctorVisitListOfMonth.size();i++){
                    if(doctorVisitListOfMonth.get(i).getDoctorId()!=null)
                        forbiddenDoctor.add(doctorVisitListOfMonth.get(i).getDoctorId());
                }
            }
        }
        // The plan being edited is itself one of the month's plans, so its own doctor is removed;
        // otherwise saving an unchanged plan would trigger the merge offer.
        if(doctorVisitInfo.getDoctorId()!=null && forbiddenDoctor.contains(doctorVisitInfo.getDoctorId())){
            forbiddenDoctor.remove(doctorVisitInfo.getDoctorId());
        }
    }

    private void handleDoctorAddButton(){
        Intent intent=new Intent();
        intent.putExtra("ONLY_SELECTED", true);
        intent.setClass(this, DoctorListActivity.class);
        // The chosen doctor comes back in onActivityResult under DOCTOR_SELECTION_REQ.
        startActivityForResult(intent, DOCTOR_SELECTION_REQ);
    }

    /**
     * Opens the full schedule editor; sequence is the position in the schedule list to edit, or -1
     * for a new entry, and it is echoed back so onActivityResult knows whether to replace or
     * append.
     */
    private void startAddDoctorVisitPlanScheduleActivity(int sequence){

        DoctorSmallBean doctorSmallBean=new DoctorSmallBean();
        doctorSmallBean.setDoctorId(doctorVisitInfo.getDoctorId());
        doctorSmallBean.setName(doctorVisitInfo.getDoctorName());
        doctorSmallBean.setDegree(doctorVisitInfo.getDoctorDegree());

        Intent intent = new Intent();
        intent.putExtra("DOCTOR_DETAILS", doctorSmallBean);
        intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
        intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
        intent.putExtra("DOCTOR_VISIT_PLAN_INFO", this.doctorVisitInfo );

        // The existing schedule is attached only when editing, so the editor gets nothing under
        // this key for a new one.
        if(sequence!=-1)
            intent.putExtra("DOCTOR_VISIT_PLAN_SCHEDULE_KEY", doctorVisitInfo.getScheduleList().get(sequence));

        intent.putExtra("DOCTOR_VISIT_PLAN_SCHEDULE_SEQUENCE_KEY", sequence);

        intent.setClass(this, AddDoctorVisitPlanScheduleActivity.class);
        startActivityForResult(intent, DOCTOR_VISIT_PLAN_SCHEDULE_REQ);
    }

    private void populateUI(){
        makeDoctorSectionUI();
        makeScheduleListSectionUI();
    }

    /**
     * Once a doctor id is set the add row is hidden, and nothing here shows it again.
     */
    private void makeDoctorSectionUI(){
        ((TextView) findViewById(R.id.doctor_name_tv)).setText(doctorVisitInfo.getDoctorName());
        ((TextView) findViewById(R.id.designation_tv)).setText(doctorVisitInfo.getDoctorDegree());

        if(doctorVisitInfo.getDoctorId()!=null){
            findViewById(R.id.doctor_add_ll).setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the month heading, the visit count and one row per calendar day from the current
     * schedule list.
     */
    private void makeScheduleListSectionUI(){

        TextView tvMonthYear=(TextView) findViewById(R.id.tv_month_year);
        calendar=Calendar.getInstance();
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.MONTH, month);
        // Setting day 1 first keeps the month from rolling over; with today's day still 31, asking
        // for a 30-day month would leniently land in the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // %tB gives the full month name in English, followed by the year.
        tvMonthYear.setText(String.format(Locale.US, "%tB", calendar)+" "+year);

        List<DoctorVisitPlanScheduleBean> scheduleList=doctorVisitInfo.getScheduleList();
        // Only schedules with at least one product count as visits; three schedules with one empty
        // product list give a count of 2.
        int visitCount=0;
        if(scheduleList!=null && scheduleList.size()>0){
            for(DoctorVisitPlanScheduleBean scheduleBean:scheduleList){
                List<DoctorVisitProductBean> promotedProductList=scheduleBean.getPromotedProductList();
                if(promotedProductList!=null && promotedProductList.size()>0){
                    ++visitCount;
                }
            }
        }
        ((TextView)findViewById(R.id.tv_visit_count)).setText("Total Visit Count: "+visitCount);


        LinearLayout llScheduleAll=(LinearLayout) findViewById(R.id.ll_schedule_all);
        // Clearing first lets this method be called after every edit without rows piling up.
        llScheduleAll.removeAllViews();

        // The number of rows follows the month length; a February in a leap year gives 29 rows.
        int numberOfDays=calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for(int date=1; date<=numberOfDays; date++){
            llScheduleAll.addView(getScheduleView(date));
        }


    }

    /**
     * Builds the row for one day, listing that day's products and wiring tap to the quantity
     * dialog and long press to delete.
     */
    private View getScheduleView(int date) {
        LayoutInflater layoutInflater=LayoutInflater.from(this);
        View itemView=layoutInflater.inflate(R.layout.listitem_visit_plan,null);

        // Moves the shared calendar to this day so the weekday name and the Friday check below
        // read the right date.
        calendar.set(Calendar.DATE, date);

        ((TextView)itemView.findViewById(R.id.tv_date)).setText(String.valueOf(date));
        ((TextView)itemView.findViewById(R.id.tv_date_of_week)).setText(calendar.getDisplayName(
                Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.US));

        // for the specific date view medicine quantity
        List<DoctorVisitPlanScheduleBean> doctorVisitPlanScheduleList=doctorVisitInfo.getScheduleList();

        // The index is captured when the row is built and stays correct only until the schedule
        // list changes, which is why every change redraws all rows.
        final int indexOfSchedule = getIndexOfSchedule(date);
        String medicineStr="";
        if(indexOfSchedule!=-1){
            List<DoctorVisitProductBean> promotedProductList=doctorVisitPlanScheduleList.get(indexOfSchedule).getPromotedProductList();

            if(promotedProductList!=null){
                for(int index=0;index<promotedProductList.size();index++){
                    // Entries are joined with a comma and a line break, for example two products
                    // show as "A (5), " and then "B (2)" on the next line.
                    if(index!=0) medicineStr+=", \n";
                    medicineStr+=promotedProductList.get(index).getProductName()
                            +" ("+promotedProductList.get(index).getQuantity()+")";
                }
            }
        }
        ((TextView)itemView.findViewById(R.id.tv_medicine)).setText(medicineStr);
        // Friday rows get all three cells tinted with the same colour.
        if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY ){
            itemView.findViewById(R.id.tv_date).setBackgroundColor(Color.parseColor("#50BB54"));
            itemView.findViewById(R.id.tv_date_of_week).setBackgroundColor(Color.parseColor("#50BB54"));
            itemView.findViewById(R.id.tv_medicine).setBackgroundColor(Color.parseColor("#50BB54"));
        }
        // Passes the captured date and index, so a day with no schedule opens the dialog with
        // index -1 and an empty selection.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMedicineQuantityDialog(date, indexOfSchedule);
            }
        });

        // A day with no schedule still shows the alert, but the later delete with index -1 changes
        // nothing.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDeleteAlert(date+"", indexOfSchedule);
                return true;
            }
        });

        return itemView;
    }

    /**
     * Linear search for the first schedule whose scheduled date equals the given day number;
     * schedules with a null date never match, and -1 means none.
     */
    private int getIndexOfSchedule(int date){
        List<DoctorVisitPlanScheduleBean> doctorVisitPlanScheduleList=doctorVisitInfo.getScheduleList();
        if(doctorVisitPlanScheduleList!=null){
            for(int index=0;index<doctorVisitPlanScheduleList.size();index++){
                if(doctorVisitPlanScheduleList.get(index).getScheduledDate()!=null
                        && doctorVisitPlanScheduleList.get(index).getScheduledDate().equals(date)){
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Opens the product-quantity dialog for one day, offering every locally stored product and
     * preselecting the products already planned for that day.
     */
    private void showMedicineQuantityDialog(int date, int index){

        // get all the products in the local database
        ProductsDao productsDao=new ProductsDao(this);
        // The choices come from the local product database, not from the server plan.
        List<ProductBean> productList=productsDao.getProductsList();

        List<ProductBean> selectedProductList=new ArrayList<ProductBean>();
        // Existing products are copied into new ProductBean objects, so the dialog edits copies
        // and the schedule changes only in the done callback.
        if(index!=-1){
            // get selected products for that date
            List<DoctorVisitProductBean> promotedProductList=doctorVisitInfo.getScheduleList().get(index).getPromotedProductList();

            if(promotedProductList!=null){
                for(DoctorVisitProductBean doctorVisitProductBean:promotedProductList){
                    ProductBean productBean=new ProductBean();
                    productBean.setProductId(doctorVisitProductBean.getProductId());
                    productBean.setName(doctorVisitProductBean.getProductName());
                    productBean.setQuantity(doctorVisitProductBean.getQuantity());
                    selectedProductList.add(productBean);
                }
            }

        }

        // Saved in fields because the dialog callback receives only the product list and must know
        // which day and schedule it applies to.
        dialogOpenedForDate=date;
        dialogOpenedForIndex=index;

        MedicineQuantityItemDialog selectMedicineDialog=new MedicineQuantityItemDialog(this, productList, selectedProductList);
        selectMedicineDialog.show(getFragmentManager(), "");
    }

    private View getScheduleViewOld(DoctorVisitPlanScheduleBean scheduleBean, final int position){
        LayoutInflater layoutInflater=LayoutInflater.from(this);
        View itemView=layoutInflater.inflate(R.layout.listitem_doctor_visit_schedule,null);

        TextView dateTV=(TextView) itemView.findViewById(R.id.tv_date);
        String date=String.valueOf(scheduleBean.getScheduledDate());
        dateTV.setText(""+date);

        String medicineStr="";
        List<DoctorVisitProductBean> promotedProductList=scheduleBean.getPromotedProductList();
        if(promotedProductList!=null){
            for(int index=0;index<promotedProductList.size();index++){
                if(index!=0) medicineStr+=", \n";
                medicineStr+=promotedProductList.get(index).getProductName()
                    +" ("+promotedProductList.get(index).getQuantity()+")";
            }
        }
        ((TextView)itemView.findViewById(R.id.tv_medicine)).setText(medicineStr);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddDoctorVisitPlanScheduleActivity(position);
            }
        });

        final DoctorVisitPlanScheduleBean bean=scheduleBean;
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteAlert(""+bean.getScheduledDate(), position);
                return true;
            }
        });
        return itemView;
    }

    /**
     * Asks for confirmation before removing the schedule at position; the date text is used only
     * in the message.
     */
    private void showDeleteAlert(String date, final int position){
        AlertDialog.Builder alertBuilder=new AlertDialog.Builder(this);
        alertBuilder.setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true).setMessage("Are you sure to delete visit plan of date: "
                        +date+"?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSchedule(position);
                        // A full redraw follows the removal because later schedules shift down one
                        // place and every row's captured index must be rebuilt.
                        populateUI();
                    }
                }).setNegativeButton("No", null).create().show();
    }

    /**
     * Removes by position; positions outside the list, including -1, are ignored without error.
     */
    private void deleteSchedule(int position) {
        List<DoctorVisitPlanScheduleBean> doctorVisitPlanScheduleList=doctorVisitInfo.getScheduleList();
        if(doctorVisitPlanScheduleList!=null && position>=0 && position < doctorVisitPlanScheduleList.size()){
            doctorVisitPlanScheduleList.remove(position);
        }
    }

    /**
     * Checks in order that a doctor with a positive id is chosen and that at least one schedule
     * exists, then either offers a merge or returns the plan.
     */
    private void handleDoneButton(){
        if (doctorVisitInfo.getDoctorId()==null || doctorVisitInfo.getDoctorId()<=0) {
            String title=Messages.ALERT_TITLE_WARNING;
            String msg="Please select a doctor";
            showAlertMessage(title, msg, false);
            return;
        }

        List<DoctorVisitPlanScheduleBean> doctorVisitPlanScheduleList=doctorVisitInfo.getScheduleList();
        // A schedule whose product list is empty still counts here.
        if(doctorVisitPlanScheduleList==null || doctorVisitPlanScheduleList.size()==0){
            String title=Messages.ALERT_TITLE_WARNING;
            String msg="Please add at least a schedule";
            showAlertMessage(title, msg, false);
            return;
        }

        // A clash does not finish the screen; the user's answer in the merge dialog decides what
        // happens next.
        if(forbiddenDoctor.contains(doctorVisitInfo.getDoctorId())){
            showMergeDoctorAlert();
        }
        else {
            // no duplicate entry
            Intent intent=new Intent();
            // The whole plan, including any merged schedules and index, travels back under the
            // same key it arrived with.
            intent.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitInfo);
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void showDuplicateDoctorAlert(){
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(false)
                .setMessage(
                        "A schedule exists for this doctor.\n"
                                + "Choose another doctor "
                                + "or Press cancel and Edit schedule of that doctor "
                                + "Or Merge schedule.")
                .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showMergeDoctorAlert();
                    }
                })
                .create().show();
    }

    /**
     * Choosing No only closes the alert and leaves the screen open for more editing.
     */
    private void showMergeDoctorAlert(){
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage(
                        "A schedule exists for this doctor.\n"
                                + "Choose another doctor "
                                + "or Press cancel and Edit schedule of that doctor "
                                + "Or Merge schedule.\nDo you want to merge schedule?")
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mergeDoctorSchedule();
                    }
                }).setNegativeButton("No",null)
                .create().show();
    }

    /**
     * Looks for the month's existing plan for the same doctor; if found and no day overlaps, it
     * folds that plan's schedules into this one and saves again.
     */
    private void mergeDoctorSchedule(){
        if(doctorVisitPlanDetails!=null){
            List<DoctorVisitPlanBean> doctorVisitList=doctorVisitPlanDetails.getPlans();
            if(doctorVisitList!=null && doctorVisitList.size()>0){
                for(DoctorVisitPlanBean doctorVisitPlanBean:doctorVisitList){
                    if(doctorVisitPlanBean.getDoctorId()!=null && doctorVisitPlanBean.getDoctorId().equals(doctorVisitInfo.getDoctorId())){
                        // Set when any day appears in both plans; the loops keep scanning after a
                        // match, but one match is enough to block the merge.
                        boolean duplicateDate=false;
                        List<DoctorVisitPlanScheduleBean> schedulesFound=doctorVisitPlanBean.getScheduleList();
                        List<DoctorVisitPlanScheduleBean> inputSchedules=doctorVisitInfo.getScheduleList();
                        if(schedulesFound!=null && inputSchedules!=null
                                && schedulesFound.size()>0 && inputSchedules.size()>0){

                            // Compares every existing schedule with every new one; for existing
                            // days 3 and 10 and new day 10 the merge is refused.
                            for(DoctorVisitPlanScheduleBean sch1:schedulesFound){
                                for(DoctorVisitPlanScheduleBean sch2:inputSchedules){
                                    if(sch1.getScheduledDate()!=null && sch2.getScheduledDate()!=null
                                            && sch1.getScheduledDate().equals(sch2.getScheduledDate())){
                                        // duplicate
                                        duplicateDate=true;
                                    }
                                }
                            }
                        }

                        if(duplicateDate){
                            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Duplicate date. Merge not possible. Edit existing doctor schedule.", false);
                            return;
                        }

                        // Taking the existing plan's index ties the returned plan to that entry
                        // instead of a new one.
                        doctorVisitInfo.setIndex(doctorVisitPlanBean.getIndex());
                        if(inputSchedules==null){
                            inputSchedules=new ArrayList<>();
                        }
                        if(schedulesFound!=null && schedulesFound.size()>0) {
                            // Existing schedules are appended after the user's, so new day 5 with
                            // existing days 3 and 10 gives the order 5, 3, 10.
                            inputSchedules.addAll(schedulesFound);
                        }
                        // Emptying the set lets the repeated handleDoneButton call pass the clash
                        // check and return the merged plan.
                        forbiddenDoctor=new HashSet<>();
                        handleDoneButton();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Applies results from the doctor list and schedule editor, then redraws; results other than
     * RESULT_OK leave the plan untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==DOCTOR_SELECTION_REQ){
            if(resultCode==RESULT_OK){

                Bundle extras=data.getExtras();
                // Copies id, name and degree into the plan so the header and later clash check use
                // the new doctor.
                DoctorSmallBean doctorSmallBean=(DoctorSmallBean) extras.getSerializable("DOCTOR_DETAILS");

                doctorVisitInfo.setDoctorId(doctorSmallBean.getDoctorId());
                doctorVisitInfo.setDoctorName(doctorSmallBean.getName());
                doctorVisitInfo.setDoctorDegree(doctorSmallBean.getDegree());

                populateUI();
            }
        }else if(requestCode==DOCTOR_VISIT_PLAN_SCHEDULE_REQ){
            if(resultCode==RESULT_OK){
                Bundle extras=data.getExtras();
                if(extras!=null){
                    DoctorVisitPlanScheduleBean schedule=(DoctorVisitPlanScheduleBean) extras.getSerializable("DOCTOR_VISIT_PLAN_SCHEDULE_KEY");
                    // Reading -1 by default makes a reply without a sequence count as a new
                    // schedule.
                    int sequence=extras.getInt("DOCTOR_VISIT_PLAN_SCHEDULE_SEQUENCE_KEY", -1);

                    List<DoctorVisitPlanScheduleBean> doctorVisitPlanScheduleList= doctorVisitInfo.getScheduleList();

                    // -1 appends a new schedule; any other value replaces the schedule at that
                    // position.
                    if(sequence==-1){
                        doctorVisitPlanScheduleList.add(schedule);
                    }
                    else{
                        doctorVisitPlanScheduleList.set(sequence, schedule);
                    }
                    doctorVisitInfo.setScheduleList(doctorVisitPlanScheduleList);
                }
                // Redraws both sections even when the reply carried no extras.
                populateUI();
            }
        }

    }

    @Override
    public void onDialogDoneButtonClicked(ProductBean productBean) {

    }

    /**
     * Turns the dialog's product list into visit products and applies it to the day saved when the
     * dialog opened.
     */
    @Override
    public void onDialogDoneButtonClicked(List<ProductBean> productBeanList) {
        List<DoctorVisitProductBean> visitProductList=new ArrayList<DoctorVisitProductBean>();

        if(productBeanList!=null){
            for(ProductBean productBean:productBeanList){
                DoctorVisitProductBean doctorVisitProduct=new DoctorVisitProductBean();
                doctorVisitProduct.setProductId(productBean.getProductId());
                doctorVisitProduct.setProductName(productBean.getName());
                doctorVisitProduct.setQuantity(productBean.getQuantity());
                visitProductList.add(doctorVisitProduct);
            }
        }

        // Clearing every product removes that day's schedule, and for a day with no schedule,
        // index -1, nothing changes.
        if(visitProductList.size()==0){
            deleteSchedule(dialogOpenedForIndex);
        }
        else if(dialogOpenedForIndex==-1){
            DoctorVisitPlanScheduleBean scheduleBean=new DoctorVisitPlanScheduleBean();
            scheduleBean.setScheduledDate(dialogOpenedForDate);
            // The new schedule stores the zero-based month and the year this screen shows.
            scheduleBean.setScheduledMonth(month);
            scheduleBean.setScheduledYear(year);
            scheduleBean.setPromotedProductList(visitProductList);
            doctorVisitInfo.getScheduleList().add(scheduleBean);
        }
        else {
            DoctorVisitPlanScheduleBean scheduleBean=doctorVisitInfo.getScheduleList().get(dialogOpenedForIndex);
            scheduleBean.setPromotedProductList(visitProductList);
        }

        // Only the schedule section is redrawn because the doctor cannot change through this
        // dialog.
        makeScheduleListSectionUI();
        // Reset so that no later callback can apply to a stale day.
        dialogOpenedForDate=-1;
        dialogOpenedForIndex=-1;
    }

    @Override
    public void onDialogCancelButtonClicked() {
        // Cancelling discards the selection and forgets the day, leaving the schedule list as it
        // was.
        dialogOpenedForDate=-1;
        dialogOpenedForIndex=-1;
    }
}
