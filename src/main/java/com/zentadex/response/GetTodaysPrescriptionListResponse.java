/*
 * Holds today's prescription list and a record total, mapped to PrescriptionList and TotalRecords
 * in JSON; unknown input fields are ignored.
 */
package com.zentadex.response;

import com.zentadex.response.beans.PrescriptionTodayBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Also marked Serializable for Java serialisation alongside its JSON mapping, and its list
 * elements take part in that too.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTodaysPrescriptionListResponse extends BaseResponse
		implements Serializable {

	private List<PrescriptionTodayBean> mPrescriptionList;
	/**
	 * Primitive int, so an unset total reads 0 rather than null.
	 */
	private int mTotalRecords;

	@JsonGetter("PrescriptionList")
	@JsonWriteNullProperties(value = true)
	public List<PrescriptionTodayBean> getPrescriptionList() {
		return mPrescriptionList;
	}

	@JsonSetter("PrescriptionList")
	public void setPrescriptionList(
			List<PrescriptionTodayBean> mPrescriptionList) {
		this.mPrescriptionList = mPrescriptionList;
	}

	@JsonGetter("TotalRecords")
	@JsonWriteNullProperties(value = true)
	public int getTotalRecords() {
		return mTotalRecords;
	}

	@JsonSetter("TotalRecords")
	public void setTotalRecords(int mTotalRecords) {
		this.mTotalRecords = mTotalRecords;
	}

}
