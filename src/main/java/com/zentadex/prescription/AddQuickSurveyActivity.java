package com.zentadex.prescription;

import android.os.Bundle;

import com.zentadex.data.SurveyInfo;

/**
 * Quick survey capture: the survey screen, started without a doctor.
 */
public class AddQuickSurveyActivity extends AddSurveyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Added before super.onCreate, which reads SURVEY_INFO from the extras during creation.
		if (getIntent().getSerializableExtra("SURVEY_INFO") == null) {
			getIntent().putExtra("SURVEY_INFO", new SurveyInfo());
		}
		super.onCreate(savedInstanceState);
	}
}
