/*
 * Carries a page of PrescriptionCampaignBean items together with TotalCount and TotalPageCount
 * figures. The list is created in the constructor and grown with addPrescriptionCampaign. The two
 * counts are plain Integer values that the caller must fill in, since nothing derives them from
 * the list.
 */
package com.zentadex.response;

import com.zentadex.response.beans.PrescriptionCampaignBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPrescriptionCampaignListResponse extends BaseResponse {

	/**
	 * Integer rather than int, so both counts stay null, and are written as null, until set.
	 */
	private Integer mTotalPageCount;
	private Integer mTotalCount;
	private List<PrescriptionCampaignBean> mPrescriptionCampaignList;

	/**
	 * The list is created here so that addPrescriptionCampaign can append without a null check.
	 */
	public GetPrescriptionCampaignListResponse() {
		super();
		mPrescriptionCampaignList = new ArrayList<>();
	}

	@JsonGetter("TotalPageCount")
	@JsonWriteNullProperties
	public Integer getTotalPageCount() {
		return mTotalPageCount;
	}

	@JsonSetter("TotalPageCount")
	public void setTotalPageCount(Integer mTotalPageCount) {
		this.mTotalPageCount = mTotalPageCount;
	}

	@JsonGetter("TotalCount")
	@JsonWriteNullProperties
	public Integer getTotalCount() {
		return mTotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer mTotalCount) {
		this.mTotalCount = mTotalCount;
	}

	@JsonGetter("PrescriptionCampaignList")
	@JsonWriteNullProperties
	public List<PrescriptionCampaignBean> getPrescriptionCampaignList() {
		return mPrescriptionCampaignList;
	}

	@JsonSetter("PrescriptionCampaignList")
	public void setPrescriptionCampaignList(
			List<PrescriptionCampaignBean> mPrescriptionCampaignList) {
		this.mPrescriptionCampaignList = mPrescriptionCampaignList;
	}

	/**
	 * Relies on the list being non-null: after setPrescriptionCampaignList(null) this throws
	 * NullPointerException. After a set with another list, it appends to that caller's list.
	 */
	public void addPrescriptionCampaign(PrescriptionCampaignBean prescriptionCampaignBean) {
		mPrescriptionCampaignList.add(prescriptionCampaignBean);
	}

}
