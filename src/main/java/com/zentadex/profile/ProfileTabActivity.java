/*
 * Shows the signed-in user's profile, titled with their full name. It has two action-bar tabs,
 * tour plan and doctor visit plan, each backed by a CustomTabListener around its own fragment. The
 * options menu adds two items whose ids are checked in onOptionsItemSelected to start the target
 * and summary screen or the sample allocation list. Every other item, including the up arrow
 * enabled in onCreate, goes to the base class.
 */
package com.zentadex.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.SampleProductAllocationListActivity;
import com.zentadex.bizmotion.TargetAndSummaryActivity;
import com.zentadex.bizmotion.UserSessionInfo;

/**
 * The signed-in person's profile: action-bar tabs for the tour plan and the doctor visit plan, and
 * menu items that open the person's target and summary and the month's sample allocation.
 */
public class ProfileTabActivity extends BizMotionActionBarActivity {
    /**
     * Menu item ids; they must differ from each other so onOptionsItemSelected can tell the items
     * apart.
     */
    private static final int MENU_TARGET_AND_SUMMARY = 1;
    private static final int MENU_SAMPLE_ALLOCATION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(UserSessionInfo.getInstance().getUserFullName(getApplicationContext()));
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Tabs show in the order they are added below.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Each tab gets one fragment instance, created once when the activity is created.
        actionBar.addTab(actionBar.newTab().setText(R.string.tour_plan)
                .setTabListener(new CustomTabListener(new TourPlanFragment())));
        actionBar.addTab(actionBar.newTab().setText(R.string.doctor_visit_plan)
                .setTabListener(new CustomTabListener(new DoctorVisitPlanFragment())));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_TARGET_AND_SUMMARY, Menu.NONE, R.string.target_and_summary);
        menu.add(Menu.NONE, MENU_SAMPLE_ALLOCATION, Menu.NONE, R.string.sample_allocation);
        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_TARGET_AND_SUMMARY) {
            startActivity(new Intent(this, TargetAndSummaryActivity.class));
            return true;
        }
        if (item.getItemId() == MENU_SAMPLE_ALLOCATION) {
            startActivity(new Intent(this, SampleProductAllocationListActivity.class));
            return true;
        }
        // Items not handled here, such as home/up, fall through to the base class.
        return super.onOptionsItemSelected(item);
    }
}
