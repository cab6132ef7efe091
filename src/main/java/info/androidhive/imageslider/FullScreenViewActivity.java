/*
 * Shows the prescription list passed in the intent as a full-screen pager, and lets some roles
 * approve or reject the item on screen. onCreate reads the list and start position, wires the
 * pager and buttons, and makeUI refreshes the status text and buttons whenever the page changes.
 * Approve and reject each ask for confirmation, save the current page index, then start a request
 * task whose reply arrives in serverResponse. On success the flag is written at the saved index
 * both into this list and into GridViewImageAdapter._filePaths, then the adapter and the visible
 * page are refreshed.
 */
package info.androidhive.imageslider;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.requesttask.ApprovePrescriptionTask;
import com.zentadex.requesttask.DisapprovePrescriptionTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.GetTodaysPrescriptionListResponse;
import com.zentadex.response.beans.PrescriptionTodayBean;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;

import info.androidhive.imageslider.adapter.FullScreenImageAdapter;
import info.androidhive.imageslider.adapter.GridViewImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class FullScreenViewActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    private FullScreenImageAdapter adapter;
    private ViewPager viewPager;
    /**
     * Each item's isRejected is a three-way Boolean: null means undecided, true rejected, false
     * approved; makeUI and the buttons are driven by it.
     */
    private List<PrescriptionTodayBean> imagePaths = new ArrayList<>();
    /**
     * Role name loaded from shared preferences near the end of onCreate; it is null until then.
     */
    private String strUserRoll;
    /**
     * Page index captured when a reject request is sent and read when its reply arrives;
     * pendingApproveIndex works the same way for approvals.
     */
    private int pendingRejectIndex;
    private int pendingApproveIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; any exception is only logged so the
        // screen still opens.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_fullscreen_view);

        // The "SURVEY_INFO" extra must be present; the list it carries is the one paged and
        // modified here.
        GetTodaysPrescriptionListResponse serializableExtra = (GetTodaysPrescriptionListResponse) getIntent().getExtras().getSerializable("SURVEY_INFO");

        imagePaths = serializableExtra.getPrescriptionList();

        viewPager = (ViewPager) findViewById(R.id.pager);

        // Defaults to the first item; the value must be a valid index into the list, since
        // get(position) is called on it below.
        int position = getIntent().getIntExtra("position", 0);

        adapter = new FullScreenImageAdapter(this);

        viewPager.setAdapter(adapter);
        // displaying selected image first
        viewPager.setCurrentItem(position);

        // With strUserRoll still null at this point, this sets the status text and hides both
        // buttons for the starting item.
        makeUI(position);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each page change recomputes the status and button visibility from that item's
                // isRejected.
                makeUI(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.disapprove_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDisapproveButton();
            }
        });
        findViewById(R.id.approve_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleApproveButton();
            }
        });

        // This runs after the first makeUI call, so the opening page's buttons are shown below
        // once the role is known, for an item that is not yet decided.
        strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);

        // Roles AM and ZM get the button row; every other role has it removed from layout with
        // GONE and both buttons hidden.
        if (UserRole.AM.getName().equals(strUserRoll) || UserRole.ZM.getName().equals(strUserRoll)) {
            findViewById(R.id.approve_button_ll).setVisibility(View.VISIBLE);
            // For an opening item already decided, the buttons stay as makeUI left them.
            if (imagePaths.get(position).isRejected() == null) {
                findViewById(R.id.approve_button).setVisibility(View.VISIBLE);
                findViewById(R.id.disapprove_button).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.approve_button_ll).setVisibility(View.GONE);
            findViewById(R.id.approve_button).setVisibility(View.INVISIBLE);
            findViewById(R.id.disapprove_button).setVisibility(View.INVISIBLE);
        }
    }

    private void makeUI(int i) {
        // For example, TRUE shows "Rejected" in the cancel color, FALSE shows "Approved" in the
        // approve color, and null shows "Not process yet".
        if (imagePaths.get(i).isRejected() == null) {
            ((TextView) findViewById(R.id.status_tv)).setText("Not process yet");
            ((TextView) findViewById(R.id.status_tv)).setTextColor(getResources().getColor(R.color.notprocess_color));
            // From this method, only the AM role gets action buttons on an undecided item.
            if (UserRole.AM.getName().equals(strUserRoll)) {
                findViewById(R.id.approve_button).setVisibility(View.VISIBLE);
                findViewById(R.id.disapprove_button).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.approve_button).setVisibility(View.INVISIBLE);
                findViewById(R.id.disapprove_button).setVisibility(View.INVISIBLE);
            }
        } else {
            // Once an item is decided, no further action is offered on it.
            findViewById(R.id.approve_button).setVisibility(View.INVISIBLE);
            findViewById(R.id.disapprove_button).setVisibility(View.INVISIBLE);
            ((TextView) findViewById(R.id.status_tv)).setText(imagePaths.get(i).isRejected() ? "Rejected" : "Approved");
            ((TextView) findViewById(R.id.status_tv)).setTextColor(imagePaths.get(i).isRejected() ? getResources().getColor(R.color.cancel_color) : getResources().getColor(R.color.approve_color));
        }
    }

    private void handleDisapproveButton() {
        // Only "Yes" sends the request; "No" and cancelling the dialog leave the item unchanged.
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_CONFIRMATION)
                .setCancelable(true)
                .setMessage("Are you sure want to reject this prescription?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendRejectPrescription();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

    private void handleApproveButton() {
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_CONFIRMATION)
                .setCancelable(true)
                .setMessage("Are you sure want to approve this prescription?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendApprovePrescription();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

    private void sendRejectPrescription() {
        Logger.print("Postion1: " + viewPager.getCurrentItem());
        Logger.print("Prescription Id: " + imagePaths.get(viewPager.getCurrentItem()).getPrescriptionId());
        // Saved before execute() so the reply updates this item even if the user swipes to another
        // page while the request runs.
        pendingRejectIndex = viewPager.getCurrentItem();
        new DisapprovePrescriptionTask(this, this, imagePaths.get(viewPager.getCurrentItem()).getPrescriptionId()).execute();
    }

    private void sendApprovePrescription() {
        Logger.print("Postion1: " + viewPager.getCurrentItem());
        Logger.print("Prescription Id: " + imagePaths.get(viewPager.getCurrentItem()).getPrescriptionId());
        // Same capture as for rejection, with its own field so a pending reject and approve do not
        // overwrite each other's index.
        pendingApproveIndex = viewPager.getCurrentItem();
        new ApprovePrescriptionTask(this, this, imagePaths.get(viewPager.getCurrentItem()).getPrescriptionId()).execute();
    }

    @Override
    public void serverResponse(ResponseObject responsdata) {
        // Stops here whenever validation of the raw response reports an error.
        if (isErrorOccurred(new ResponseValidator().validateResponse(responsdata))) {
            return;
        }
        // Reject replies carry DisapprovePrescriptionTask.APPROVE_REQUEST and approve replies
        // ApprovePrescriptionTask.APPROVE_REQUEST; the two branches rely on these constants having
        // different values.
        if (responsdata.getRequestID() == DisapprovePrescriptionTask.APPROVE_REQUEST) {
            if (responsdata.getStatus()) {
                BaseResponse response = (BaseResponse) responsdata.getData();
                // Status code 0 means success; any other code shows the server's message and
                // leaves the item unchanged.
                if (response.getStatusCode() == 0) {
                    Logger.print("Postion2: " + viewPager.getCurrentItem());
                    // The index is the page shown when the request was sent, not when the reply
                    // arrives.
                    int index = pendingRejectIndex;
                    // The same index is assumed to name the same item in the grid's static list
                    // and in this one.
                    GridViewImageAdapter._filePaths.get(index).setRejected(true);
                    imagePaths.get(index).setRejected(true);
                    adapter.notifyDataSetChanged();
                    // Refreshes whichever page is visible now, which may not be the one just
                    // updated.
                    makeUI(viewPager.getCurrentItem());
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
                }
            }
        } else if (responsdata.getRequestID() == ApprovePrescriptionTask.APPROVE_REQUEST) {
            if (responsdata.getStatus()) {
                BaseResponse response = (BaseResponse) responsdata.getData();
                if (response.getStatusCode() == 0) {
                    Logger.print("Postion2: " + viewPager.getCurrentItem());
                    // Mirrors the reject branch, storing false to mark the item approved.
                    int index = pendingApproveIndex;
                    GridViewImageAdapter._filePaths.get(index).setRejected(false);
                    imagePaths.get(index).setRejected(false);
                    adapter.notifyDataSetChanged();
                    makeUI(viewPager.getCurrentItem());
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
                }
            }
        }
    }
}
