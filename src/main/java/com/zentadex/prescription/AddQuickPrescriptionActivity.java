package com.zentadex.prescription;

import android.os.Bundle;

import com.zentadex.data.SurveyInfo;
import com.zentadex.doctors.AddPrescriptionActivity;

/**
 * Quick prescription capture: the prescription screen, started without a doctor. Callers may pass
 * a SURVEY_INFO preset (e.g. a campaign); without one a new prescription is begun.
 */
public class AddQuickPrescriptionActivity extends AddPrescriptionActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A SURVEY_INFO preset from the caller is kept. Only a missing one is replaced, and this
		// happens before super.onCreate so the extra is already in place.
		if (getIntent().getSerializableExtra("SURVEY_INFO") == null) {
			getIntent().putExtra("SURVEY_INFO", new SurveyInfo());
		}
		super.onCreate(savedInstanceState);
	}
}
