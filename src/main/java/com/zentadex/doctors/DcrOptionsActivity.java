/*
 * Shows the DCR landing screen, whose buttons open the saved DCR list, the MPO DCR list or the DCR
 * history, each as a new activity on top of this one; the MPO DCR button is hidden when the stored
 * user role is MPO.
 */
package com.zentadex.doctors;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.utils.UserRole;

/**
 * Act as the landing point from where we get the option for selecting MPO DCR or
 * choosing any saved DCR. 
 */
public class DcrOptionsActivity extends BizMotionActionBarActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // This is requested before setContentView because window features must be set before content
      // is added; a failure is only logged and the layout still loads.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
    } catch (Exception e) {
      e.printStackTrace();
    }
    setContentView(R.layout.activity_dcr_options);
    populateUI();
  }

  public void onClickBackButton(View view) {
    finish();
  }
  
  public void onClickMySavedDCR(View view) {
    Intent myDcrList = new Intent(this, DoctorCallListActivity.class);
    startActivity(myDcrList);
  }
  
  public void onClickMpoDcrBtn(View view){
    Intent mpoDcrList = new Intent(this, MpoDcrListActivity.class);
    startActivity(mpoDcrList);
  }
  
  public void onClickMyDcrHistoryBtn(View view){
    startActivity(new Intent(this, DoctorCallHistoryListActivity.class));
  }
  
  /**
   * Compares the role saved in shared preferences with the MPO role name; any other value, null
   * included, leaves the button visible.
   */
  private void populateUI(){
    String userRoll = SharedPrefManager.getInstance().getUserRoll(this);
    if(UserRole.MPO.getName().equals(userRoll)){
      findViewById(R.id.mpo_dcr_button).setVisibility(View.GONE);
    } else {
      findViewById(R.id.mpo_dcr_button).setVisibility(View.VISIBLE);
    }
  }

}
