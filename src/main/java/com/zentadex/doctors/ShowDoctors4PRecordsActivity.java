/*
 * Shows one doctor's profile and that doctor's 4P ranking for a chosen month. The doctor comes
 * from the DOCTOR_DETAILS intent extra. onCreate fills in the profile and requests the current
 * month's record, and picking a date in the calendar dialog requests the month of that date. Each
 * reply goes through serverResponse. On success it writes the GPL rank and base into text views
 * and hands the ranked company names and values to the list adapter.
 */
package com.zentadex.doctors;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.GetP4DoctorVisitInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetP4DoctorVisitInfoResponse;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.P4DoctorVisitBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.norraria.imageutil.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;

public class ShowDoctors4PRecordsActivity extends BizMotionActionBarActivity implements ServerResponseListener{
	
	/**
	 * The adapter starts empty and is filled only when a successful 4P reply carries a company
	 * list.
	 */
	private ShowDoctors4PRecoredsListAdapter doctors4pInfoListAdapter;
	private DoctorSmallBean doctorDetails;
	/**
	 * Both codes are sent with every 4P request; the doctor id is stored as a string.
	 */
	private String pDoctorFourPCode, pDoctorCode;
	private P4DoctorVisitBean doctors4PInfo;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// This call has to come before setContentView. Any exception here is printed and
			// ignored.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_show_doctor_4p_records);
		
		ListView listView = (ListView)findViewById(R.id.list);
		doctors4pInfoListAdapter = new ShowDoctors4PRecoredsListAdapter(this);
		listView.setAdapter(doctors4pInfoListAdapter);
		
		
		// The extra must be present and must hold a DoctorSmallBean; otherwise this line throws
		// and onCreate does not finish.
		doctorDetails = (DoctorSmallBean)getIntent().getExtras().getSerializable("DOCTOR_DETAILS");
		pDoctorFourPCode = doctorDetails.getFourPCode();
		pDoctorCode = Long.toString(doctorDetails.getDoctorId());
		
		Calendar cal = Calendar.getInstance();
		String dateStr = Constants.CLIENT_DATE_FORMAT.format(cal.getTime());
		
		Button calButton = (Button)findViewById(R.id.calendar_button);
		calButton.setText(dateStr);
		
		// Calendar.MONTH counts from 0, so the month is passed on zero-based, for example 0 for
		// January.
		send4PInfoRequest(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));		
		showDoctorInformation();
	}
	
	
	private void showDoctorInformation(){
		
		TextView name = (TextView)findViewById(R.id.doctor_name_tv);
		name.setText(doctorDetails.getName());
		
		TextView department = (TextView)findViewById(R.id.department_tv);
		department.setText(doctorDetails.getSpeciality());
		
		TextView degree = (TextView)findViewById(R.id.degree_tv);
		degree.setText(doctorDetails.getDegree());
		
		
		TextView mobile = (TextView)findViewById(R.id.contact_tv);
		mobile.setText(doctorDetails.getMobileNumber());
		
		
		TextView docCode = (TextView)findViewById(R.id.doctor_4p_code);
		docCode.setText("4P Code:"+doctorDetails.getFourPCode());
		
		ImageView imageView = (ImageView)findViewById(R.id.doctor_image_iv);
		
		// doctor_default is passed for both placeholder drawables, with a 150 by 150 size.
		ImageLoader.start(doctorDetails.getProfileImageUrl(), imageView, 
				getResources().getDrawable(R.drawable.doctor_default), 
				getResources().getDrawable(R.drawable.doctor_default), 
				150, 150);
		
		
		
	}
	
	/**
	 * Only the year and month reach the request; the chosen day is used only in the button's
	 * label.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			
			// The calendar starts from the current time and has its year, month and day
			// overwritten, so the time of day stays the current one.
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, monthOfYear);
			cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			
			String dateStr = Constants.CLIENT_DATE_FORMAT.format(cal.getTime());
			
			Button calButton = (Button)findViewById(R.id.calendar_button);
			calButton.setText(dateStr);
			
			send4PInfoRequest(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
			
		}
	};
	
	
	public void onClickCalendarButton(View v){
		
		Calendar calendar = Calendar.getInstance();
		// The picker always opens on today's date, not on the date last chosen.
		DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener
				, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		
		dialog.show();
		
		
	}
	
	private void send4PInfoRequest(Integer year, Integer month){
		// Each call starts a new task with both doctor codes and the given month and year.
		new GetP4DoctorVisitInfoTask(this, this, pDoctorCode, pDoctorFourPCode, month, year).execute();
		
	}

	public void onClickBackBtn(View v){
		finish();
	}
	
	@Override
	public void serverResponse(ResponseObject resp) {
		ResponseValidator validator = new ResponseValidator();
		// Stops here when isErrorOccurred reports a problem with the validated response.
		if(isErrorOccurred(validator.validateResponse(resp))){
			return;
		}
		
		// Replies with another request id, or with a false status, are ignored without any message
		// to the user.
		if(resp.getRequestID() == GetP4DoctorVisitInfoTask.P4_DOCTOR_VISIT_INFO){
			if(resp.getStatus()){
				GetP4DoctorVisitInfoResponse resp4PInfo = (GetP4DoctorVisitInfoResponse)resp.getData();
				// Status code 0 is the only success case; any other code shows the server's status
				// message as a warning.
				if(resp4PInfo.getStatusCode() == 0){
					doctors4PInfo = resp4PInfo.getP4DoctorVisit();
					
					// A successful reply with no record shows a short toast and leaves any earlier
					// figures on screen.
					if(doctors4PInfo!=null){
						showDoctors4PInformation();
					}else{
						Toast.makeText(this, "No 4P records found", Toast.LENGTH_SHORT).show();
					}
					
				}else{
					
					showAlertMessage(Messages.ALERT_TITLE_WARNING, 
							resp4PInfo.getStatusMsg(), false);
				}
			}
		}}
	
	private void showDoctors4PInformation(){
		if(doctors4PInfo==null)return;
		
		//change P4 information 
		TextView tvtGPLRank = (TextView)findViewById(R.id.gpl_rank_position_tv);
		tvtGPLRank.setText("GPL Rank: "+doctors4PInfo.getGPLRank());
		
		TextView tvtGPLBase = (TextView)findViewById(R.id.gpl_rank_base_tv);
		tvtGPLBase.setText("GPL Ranking Base:"+doctors4PInfo.getBase());
		
		
		// When the company list is null, the rows from an earlier reply stay in place.
		if(doctors4PInfo.getCompanyListSortedByRank()!=null){
			// These casts require the bean to return ArrayList instances. The value list is not
			// checked for null, and the adapter accepts null.
			ArrayList<String>companyList = (ArrayList<String>)doctors4PInfo.getCompanyListSortedByRank();
			ArrayList<Double>companyInfo = (ArrayList<Double>)doctors4PInfo.getValueListSortedByRank();
			
			doctors4pInfoListAdapter.setDoctors4PInfo(companyList, companyInfo);
		}
		
	}

}
