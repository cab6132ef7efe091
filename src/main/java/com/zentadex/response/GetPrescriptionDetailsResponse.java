/*
 * Wraps one PrescriptionBeanMobile under the JSON key PrescriptionDetails through an annotated
 * getter and setter.
 */
package com.zentadex.response;

import com.zentadex.response.beans.PrescriptionBeanMobile;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetPrescriptionDetailsResponse extends BaseResponse
{

	/**
	 * Null until set; the getter's annotation makes a null value still appear under the key
	 * PrescriptionDetails.
	 */
	private PrescriptionBeanMobile mPrescriptionDetails;

	@JsonGetter("PrescriptionDetails")
	@JsonWriteNullProperties
	public PrescriptionBeanMobile getPrescriptionDetails()
	{
		return mPrescriptionDetails;
	}

	@JsonSetter("PrescriptionDetails")
	public void setPrescriptionDetails(PrescriptionBeanMobile mPrescriptionDetails)
	{
		this.mPrescriptionDetails = mPrescriptionDetails;
	}
	
	
}
