/*
 * Returns a list of PrescriptionBeanMobile items with a TotalRecords figure, under the keys
 * Prescriptions and TotalRecords. Items come either from the setter or one by one from
 * addPrescription, which creates the list on demand.
 */
package com.zentadex.response;

import com.zentadex.response.beans.PrescriptionBeanMobile;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetPrescriptionListResponse extends BaseResponse
{

	/**
	 * Not derived from the list; the caller sets it, and otherwise it stays 0.
	 */
	private int mTotalRecords;
	private List<PrescriptionBeanMobile> mPrescriptions;

	@JsonGetter("Prescriptions")
	@JsonWriteNullProperties
	public List<PrescriptionBeanMobile> getPrescriptions()
	{
		return mPrescriptions;
	}

	@JsonSetter("Prescriptions")
	public void setPrescriptions(List<PrescriptionBeanMobile> mPrescriptions)
	{
		this.mPrescriptions = mPrescriptions;
	}

	@JsonGetter("TotalRecords")
	@JsonWriteNullProperties
	public int getTotalRecords()
	{
		return mTotalRecords;
	}

	@JsonSetter("TotalRecords")
	public void setTotalRecords(int mTotalRecords)
	{
		this.mTotalRecords = mTotalRecords;
	}

	public void addPrescription(PrescriptionBeanMobile prescriptionBeanMobile)
	{
		// Creates the list lazily, so adding works on a fresh response or after
		// setPrescriptions(null).
		if (mPrescriptions == null)
		{
			mPrescriptions = new ArrayList<>();
		}

		mPrescriptions.add(prescriptionBeanMobile);
	}

}
