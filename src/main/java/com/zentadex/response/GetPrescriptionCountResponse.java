/*
 * Holds a list of PrescriptionCountBean items and a TotalRecords figure under matching JSON keys.
 * Both are set only through their setters. With no constructor or add method, the list stays null
 * until set.
 */
package com.zentadex.response;

import com.zentadex.response.beans.PrescriptionCountBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPrescriptionCountResponse extends BaseResponse
{

	/**
	 * A primitive int: it defaults to 0 and is independent of the list's size.
	 */
	private int mTotalRecords;
	private List<PrescriptionCountBean> mPrescriptionCountList;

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

	@JsonGetter("PrescriptionCountList")
	@JsonWriteNullProperties
	public List<PrescriptionCountBean> getPrescriptionCountList()
	{
		return mPrescriptionCountList;
	}

	/**
	 * Stores the given list object itself, so later changes the caller makes to that list show up
	 * in the response.
	 */
	@JsonSetter("PrescriptionCountList")
	public void setPrescriptionCountList(
			List<PrescriptionCountBean> mPrescriptionCountList)
	{
		this.mPrescriptionCountList = mPrescriptionCountList;
	}
}
