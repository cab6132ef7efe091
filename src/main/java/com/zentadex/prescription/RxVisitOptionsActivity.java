/*
 * Offers four entries into the prescription visit screens: adding a visit, saved visits, the
 * user's own visit history, and a field force history list that only the AM role sees. onCreate
 * wires the buttons first and then sets that button's visibility, an order needed because
 * populateUI uses the button field that initUI assigns.
 */
package com.zentadex.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.utils.UserRole;

public class RxVisitOptionsActivity extends BizMotionActionBarActivity {

    /**
     * Kept as a field because populateUI changes its visibility after initUI has found it.
     */
    Button mpoRxVisitHistoryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rx_visit_options);

        initUI();
        populateUI();
    }

    private void initUI() {
        findViewById(R.id.btn_add_rx_visit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddRxVisitActivity();
            }
        });

        findViewById(R.id.btn_saved_rx_visit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSavedRxVisitActivity();
            }
        });

        findViewById(R.id.btn_rx_visit_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRxVisitHistory();
            }
        });

        mpoRxVisitHistoryButton = findViewById(R.id.btn_mpo_rx_visit_history);
        mpoRxVisitHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMpoRxVisitHistory();
            }
        });
    }

    private void populateUI() {
        // The stored role string is compared with the AM role name; any other value, null
        // included, hides the field force history button.
        String userRoll = SharedPrefManager.getInstance().getUserRoll(this);
        if (UserRole.AM.getName().equals(userRoll)) {
            mpoRxVisitHistoryButton.setVisibility(View.VISIBLE);
        } else {
            mpoRxVisitHistoryButton.setVisibility(View.GONE);
        }
    }

    private void startAddRxVisitActivity() {
        Intent intent = new Intent(this, RxVisitDetailsActivity.class);
        startActivity(intent);
    }

    private void startSavedRxVisitActivity() {
        Intent intent = new Intent(this, SavedRxVisitListActivity.class);
        startActivity(intent);
    }

    /**
     * Starts the history without a field force id extra, so the history screen requests with a
     * null id.
     */
    private void startRxVisitHistory() {
        Intent intent = new Intent(this, RxVisitHistoryListActivity.class);
        startActivity(intent);
    }

    /**
     * This list leads on to the same history screen, but with the chosen field force id attached.
     */
    private void startMpoRxVisitHistory() {
        Intent intent = new Intent(this, RxVisitSalesForceListActivity.class);
        startActivity(intent);
    }
}
