/*
 * Home screen after login. It picks one of three sets of parallel menu arrays (activity class,
 * label, icon) by the saved user role, shows them in a grid, and opens the matching activity when
 * a cell is tapped. On creation it also starts a repeating wakeup alarm that broadcasts to
 * LocationPoller for GPS fixes delivered to LocationReceiver. The overridden finish cancels that
 * alarm and disconnects the application's Google API client. A tap prompt fetches dues totals
 * through GetAnsDuesTask, whose reply arrives in serverResponse and is rendered as rows plus a
 * total. Sign-out and back both ask for confirmation before finishing.
 */
package com.zentadex.bizmotion;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.bizmotion.product.SampleStockListActivity;
import com.zentadex.doctors.DcrOptionsActivity;
import com.zentadex.doctors.DoctorListActivity;
import com.zentadex.order.OrderOptionsActivity;
import com.zentadex.plan.DoctorVisitPlanOptionsActivity;
import com.zentadex.prescription.AddQuickPrescriptionActivity;
import com.zentadex.prescription.PrescriptionCampaignListActivity;
import com.zentadex.prescription.PrescriptionHistoryRxActivity;
import com.zentadex.prescription.PrescriptionOptionsActivity;
import com.zentadex.prescription.RxVisitOptionsActivity;
import com.zentadex.prescription.SurveyListActivity;
import com.zentadex.profile.ProfileTabActivity;
import com.zentadex.request.GetAnsDuesRequest;
import com.zentadex.requesttask.GetAnsDuesTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetAnsDuesResponse;
import com.zentadex.response.beans.AnsDuesTotalBean;
import com.zentadex.sales.SalesManListActivity;
import com.zentadex.shop.ShopListActivity;
import com.zentadex.training.TrainingActivity;
import com.zentadex.utils.Logger;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;
import com.commonsware.cwac.locpoll.LocationPoller;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class DashboardActivity extends BizMotionActionBarActivity implements AdapterView.OnItemClickListener,
        ServerResponseListener {

    private GridView gridView;
    /**
     * Interval between location polls in milliseconds: 60 * 60 * 1000 / 12 = 300000, which is five
     * minutes.
     */
    private final static int PERIOD = 60 * 60 * 1000 / 12;
    /**
     * Alarm broadcast created in onCreate and cancelled in finish; mgr stays null until onCreate
     * sets it.
     */
    private PendingIntent pi = null;
    private AlarmManager mgr = null;
    /**
     * Menu for roles other than MPO and SURVEYOR. Its entries line up by index with gridLabelId
     * and mThumbIds, and all three hold 14 entries. They must keep the same length and order,
     * because the grid count comes from the icon array and a tap indexes this array by position.
     */
    private Class<?>[] mClass = { DoctorListActivity.class, ShopListActivity.class, OrderOptionsActivity.class,
            PrescriptionOptionsActivity.class, DcrOptionsActivity.class, AddQuickPrescriptionActivity.class,
            PrescriptionHistoryRxActivity.class,
            SampleStockListActivity.class, TrainingActivity.class,
            PrescriptionCampaignListActivity.class, SalesManListActivity.class,
            RxVisitOptionsActivity.class, DoctorVisitPlanOptionsActivity.class,
            SettingsActivity.class};
    private int[] gridLabelId = { R.string.menu_doctor, R.string.menu_chemist,
            R.string.menu_order,
            R.string.menu_rx, R.string.menu_dcr,
            R.string.menu_rx_capture, R.string.menu_rx_history,
            R.string.menu_sample_stock, R.string.menu_training,
            R.string.menu_rx_campaign, R.string.menu_sales_force,
            R.string.menu_rx_visit, R.string.menu_doctor_visit_plan,
            R.string.menu_settings};
    private Integer[] mThumbIds = { R.drawable.doctor_icon, R.drawable.chemist_icon,
            R.drawable.add_order, R.drawable.add_prescription,
            R.drawable.doctor_visit, R.drawable.add_order, R.drawable.exam,
            R.drawable.stock, R.drawable.training,
            R.drawable.add_prescription, R.drawable.sales_force, R.drawable.add_prescription,
            R.drawable.doctor_visit, R.drawable.settings_new};

    /**
     * Role string read from SharedPrefManager in onCreate; it chooses both the adapter and the
     * class array that onItemClick uses.
     */
    private String strUserRoll;
    /**
     * MPO menu: the default set without the sales-force entry, 13 entries, aligned by index with
     * strGridLabelIdMPO and mThumbIdsMPO.
     */
    private Class<?>[] mClassMPO = { DoctorListActivity.class, ShopListActivity.class, OrderOptionsActivity.class,
            PrescriptionOptionsActivity.class, DcrOptionsActivity.class,
            AddQuickPrescriptionActivity.class, PrescriptionHistoryRxActivity.class,
            SampleStockListActivity.class, TrainingActivity.class,
            PrescriptionCampaignListActivity.class, RxVisitOptionsActivity.class, DoctorVisitPlanOptionsActivity.class,
            SettingsActivity.class};
    private int[] strGridLabelIdMPO = { R.string.menu_doctor, R.string.menu_chemist,
            R.string.menu_order,
            R.string.menu_rx, R.string.menu_dcr,
            R.string.menu_rx_capture, R.string.menu_rx_history,
            R.string.menu_sample_stock, R.string.menu_training,
            R.string.menu_rx_campaign, R.string.menu_rx_visit,
            R.string.menu_doctor_visit_plan, R.string.menu_settings};
    private Integer[] mThumbIdsMPO = { R.drawable.doctor_icon, R.drawable.chemist_icon,
            R.drawable.add_order, R.drawable.add_prescription,
            R.drawable.doctor_visit, R.drawable.add_order, R.drawable.exam,
            R.drawable.stock, R.drawable.training,
            R.drawable.add_prescription, R.drawable.add_prescription,
            R.drawable.doctor_visit, R.drawable.settings_new};

    /**
     * SURVEYOR menu with four entries, aligned by index with its label and icon arrays.
     */
    private Class<?>[] mClassSURVEYOR = { DoctorListActivity.class, SurveyListActivity.class, PrescriptionHistoryRxActivity.class,
            SettingsActivity.class};
    private int[] strGridLabelIdSURVEYOR = { R.string.menu_doctor, R.string.menu_survey,
            R.string.menu_rx_history, R.string.menu_settings};
    private Integer[] mThumbIdsSURVEYOR = { R.drawable.doctor_icon, R.drawable.sales_force,
            R.drawable.exam, R.drawable.settings_new};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getSupportActionBar returns null when there is no support action bar, so this can throw;
        // the exception is printed and setup continues.
        try {
            getSupportActionBar().hide();
        } catch (Exception e1) {

            e1.printStackTrace();
        }

        try {
            // Must precede setContentView; failures are printed and ignored.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_dashboard_new);
        strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);
        gridView = (GridView) findViewById(R.id.gridView1);
        // MPO and SURVEYOR get their own menus. Every other role, including an unknown or null
        // one, gets the full menu, with AM as the fallback designation after the depot manager, ZM
        // and RM checks.
        if (UserRole.MPO.getName().equals(strUserRoll)) {
            gridView.setAdapter(new ImageAdapter(getGridLabel(strGridLabelIdMPO), mThumbIdsMPO));
            ((TextView) findViewById(R.id.designation_tv)).setText(UserRole.MPO.getDisplayName());
        } else if (UserRole.SURVEYOR.getName().equals(strUserRoll)) {
            gridView.setAdapter(new ImageAdapter(getGridLabel(strGridLabelIdSURVEYOR), mThumbIdsSURVEYOR));
            ((TextView) findViewById(R.id.designation_tv)).setText(UserRole.SURVEYOR.getDisplayName());
        } else {
            gridView.setAdapter(new ImageAdapter(getGridLabel(gridLabelId), mThumbIds));
            if (UserRole.DEPOT_MGR.getName().equals(strUserRoll)) {
                ((TextView) findViewById(R.id.designation_tv)).setText(UserRole.DEPOT_MGR.getDisplayName());
            } else if (UserRole.ZM.getName().equals(strUserRoll)) {
                ((TextView) findViewById(R.id.designation_tv)).setText(UserRole.ZM.getDisplayName());
            } else if (UserRole.RM.getName().equals(strUserRoll)) {
                ((TextView) findViewById(R.id.designation_tv)).setText(UserRole.RM.getDisplayName());
            } else {
                ((TextView) findViewById(R.id.designation_tv)).setText(UserRole.AM.getDisplayName());
            }

        }
        gridView.setOnItemClickListener(this);

        findViewById(R.id.profile_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startProfileTabActivity();
            }
        });

        findViewById(R.id.sign_out_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hanldeSignOutButton();
            }
        });
        ((TextView) findViewById(R.id.name_tv)).setText(UserSessionInfo.getInstance().getUserFullName(
                DashboardActivity.this));


        // Resets the stored location to (0, 0) before any fix arrives.
        UserSessionInfo.getInstance().setCurrentLocation(new LatLng(0, 0));
        BizMotionApplication app = (BizMotionApplication) getApplication();

        // Sets up the application's location client in this order, connecting last; finish
        // disconnects it.
        app.initPendingIntent();
        app.initLocationRequest();
        app.initGoogleApiClient();
        app.connectGoogleApiClient();
        mgr = (AlarmManager) this.getSystemService(ALARM_SERVICE);

        Intent i = new Intent(this, LocationPoller.class);

        i.putExtra(LocationPoller.EXTRA_INTENT, new Intent(this, LocationReceiver.class));
        i.putExtra(LocationPoller.EXTRA_PROVIDER, LocationManager.GPS_PROVIDER);

        // Request code 0 with this intent; the same PendingIntent is passed to cancel in finish.
        pi = PendingIntent.getBroadcast(this, 0, i, 0);

        // The first poll fires at once and then every PERIOD. The WAKEUP alarm type on elapsed
        // real time wakes the device if it is asleep.
        mgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), PERIOD, pi);

        // Dues are fetched only on this tap, not on creation.
        findViewById(R.id.tv_tap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            getAnsDuesData();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen hides the dues panel and restores the tap prompt, so figures
        // are fetched again on demand rather than left from an earlier visit.
        findViewById(R.id.ll_getAnsDues).setVisibility(View.GONE);
        findViewById(R.id.tv_tap).setVisibility(View.VISIBLE);

    }

    private void getAnsDuesData(){
        // The request is sent with no fields set. The task gets this activity as context and as
        // listener, so the reply comes to serverResponse.
        GetAnsDuesRequest dataBean = new GetAnsDuesRequest();
        new GetAnsDuesTask(this, this, dataBean).execute();

    }

    /**
     * Resolves each string resource ID to its text, keeping the input order so labels stay aligned
     * with icons and classes.
     */
    private String[] getGridLabel(int[] strGridLabelId) {
        String[] gridLebel = new String[strGridLabelId.length];
        for (int i = 0; i < strGridLabelId.length; i++) {
            gridLebel[i] = getString(strGridLabelId[i]);
        }
        return gridLebel;
    }

    /**
     * Grid adapter over parallel label and icon arrays. Its count comes from the icon array, so
     * the label array must be at least as long.
     */
    private class ImageAdapter extends BaseAdapter {

        Integer[] drawableIds;
        String[] strGridLebel;

        ImageView imgGridRow;
        TextView txtGridRow;

        public ImageAdapter(String[] strGridLebel, Integer[] drawableIds) {
            this.drawableIds = drawableIds;
            this.strGridLebel = strGridLebel;
        }

        @Override
        public int getCount() {
            return drawableIds.length;
        }

        @Override
        public Object getItem(int position) {
            // Items carry no data object or ID; clicks are resolved only by position in
            // onItemClick.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new cell only when no recycled view is supplied; a recycled cell is
            // refilled below with this position's icon and label.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.layout_image_name, null);
            }

            imgGridRow = (ImageView) convertView.findViewById(R.id.imgGridHomeRow);

            txtGridRow = (TextView) convertView.findViewById(R.id.txtGridHome);
            // The drawable is added under the empty state set, which matches every view state, so
            // the same icon shows whether pressed or not.
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[] {}, getResources().getDrawable(drawableIds[position]));
            imgGridRow.setImageDrawable(stateListDrawable);

            txtGridRow.setText(strGridLebel[position]);

            return convertView;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (UserRole.MPO.getName().equals(strUserRoll)) {
            startActivity(mClassMPO[position]);
        } else if (UserRole.SURVEYOR.getName().equals(strUserRoll)) {
            startActivity(mClassSURVEYOR[position]);
        } else {
            startActivity(mClass[position]);
        }
    }

    private void startActivity(Class<?> className) {
        // A null entry is logged and ignored instead of launching anything.
        if (className == null) {
            Logger.print("Not implemented yet..");
            return;
        }
        // This overload builds the Intent from the Class with the application context, then calls
        // the framework startActivity(Intent).
        Intent intent = new Intent(getApplicationContext(), className);
        startActivity(intent);
    }

    private void startProfileTabActivity() {
        Intent intent = new Intent(getApplicationContext(), ProfileTabActivity.class);
        startActivity(intent);
    }

    private void hanldeSignOutButton() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm");
        builder.setMessage("Are you sure to logout from application?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface thisAlertDialog, int which) {
                // Confirming clears the logged-in flag and the saved token before showing
                // LoginActivity; finish then stops location polling.
                thisAlertDialog.dismiss();
                // clear the login session
                SharedPrefManager.getInstance().setIsLogedIn(DashboardActivity.this, false);
                SharedPrefManager.getInstance().saveTokenID(DashboardActivity.this, null);
                startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
                finish();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface thisAlertDialog, int which) {
                thisAlertDialog.dismiss();
            }
        });

        Dialog aboutDialog = builder.create();
        aboutDialog.show();
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {
        ResponseValidator rv = new ResponseValidator();
        // Returns early when validation reports an error. After that, a false status or a
        // different request ID is ignored.
        if(isErrorOccurred(rv.validateResponse(responseObject))) return;
        if (responseObject.getStatus()) {
            if (responseObject.getRequestID() == GetAnsDuesTask.TASK_ID) {
                GetAnsDuesResponse getAnsDuesResponse = (GetAnsDuesResponse) responseObject.getData();
                if (getAnsDuesResponse.getStatusCode() == 0) {
                    // A null or empty dues list leaves the panel hidden and the tap prompt
                    // visible.
                    if (getAnsDuesResponse.getDuesList() != null && getAnsDuesResponse.getDuesList().size() > 0) {
                        List<AnsDuesTotalBean> ansDuesTotalBeens = getAnsDuesResponse.getDuesList();
                        findViewById(R.id.ll_getAnsDues).setVisibility(View.VISIBLE);
                        LinearLayout containerWrapper = (LinearLayout) findViewById(R.id.ll_getAnsDues_placeholder);
                        // Clears rows from an earlier reply, so repeated taps do not stack
                        // duplicate rows.
                        if (containerWrapper.getChildCount() > 0) {
                            containerWrapper.removeAllViews();
                        }
                        findViewById(R.id.tv_tap).setVisibility(View.GONE);
                        LayoutInflater inflater = LayoutInflater.from(this);
                        View view;
                        // One row per entry, with dues formatted to two decimals in the default
                        // locale: 1234.5 becomes "1234.50".
                        for (AnsDuesTotalBean ansDuesTotalBean : ansDuesTotalBeens) {
                            view = inflater.inflate(R.layout.layout_ansdues_row, null);
                            ((TextView) view.findViewById(R.id.tv_name)).setText(ansDuesTotalBean.getAnn());
                            ((TextView) view.findViewById(R.id.tv_value)).setText(String.format("%.2f", ansDuesTotalBean.getDues()));
                            containerWrapper.addView(view);
                        }
                        // The last row shows the total taken from the response, not a sum computed
                        // from the rows above.
                        view = inflater.inflate(R.layout.layout_ansdues_row, null);
                        ((TextView) view.findViewById(R.id.tv_name)).setText("Total: ");
                        ((TextView) view.findViewById(R.id.tv_value)).setText(String.format("%.2f", getAnsDuesResponse
                                .getTotalDues()));
                        containerWrapper.addView(view);
                    }
                } else {
                    // A non-zero status code shows the server's message.
                    showAlertMessage("Error!", getAnsDuesResponse.getStatusMsg(), true);

                }
            }
        }

    }

    @Override
    public void finish() {
        // Stops the repeating location alarm if onCreate got far enough to create it, then
        // disconnects the application's Google API client. Both sign-out and the back confirmation
        // exit through here.
        if (mgr != null) {
            mgr.cancel(pi);
        }
        BizMotionApplication app = (BizMotionApplication) getApplication();
        app.disConnectGoogleApiClient();
        super.finish();

        Logger.print("finish has been called");
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly. YES calls finish, which also stops polling, and NO just
        // closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm");
        builder.setMessage("Are you sure to exit from application?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface thisAlertDialog, int which) {
                thisAlertDialog.dismiss();
                finish();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface thisAlertDialog, int which) {
                thisAlertDialog.dismiss();
            }
        });

        Dialog aboutDialog = builder.create();
        aboutDialog.show();
    }
}
