/*
 * Holds monthly prescription report rows and a separate total under the keys ReportData and
 * TotalPrescriptionCount. Rows are added one by one with addReport or set as a whole list. The
 * total is independent of the rows and must be set by the caller.
 */
package com.zentadex.response;

import com.zentadex.response.beans.MonthlyPrescriptionCountBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMonthlyPrescriptionCountResponse extends BaseResponse {

	private List<MonthlyPrescriptionCountBean> mReportData;
	private Integer mTotalPrescriptionCount;

	/**
	 * Starts with an empty list and a total of 0, so a fresh response serializes as [] and 0
	 * rather than null.
	 */
	public GetMonthlyPrescriptionCountResponse(){
		mReportData=new ArrayList<>();
		mTotalPrescriptionCount=0;
	}
	
	@JsonGetter("ReportData")
	@JsonWriteNullProperties
	public List<MonthlyPrescriptionCountBean> getReportData() {
		return mReportData;
	}

	@JsonSetter("ReportData")
	public void setReportData(List<MonthlyPrescriptionCountBean> mReportData) {
		this.mReportData = mReportData;
	}

	@JsonGetter("TotalPrescriptionCount")
	@JsonWriteNullProperties
	public Integer getTotalPrescriptionCount() {
		return mTotalPrescriptionCount;
	}

	@JsonSetter("TotalPrescriptionCount")
	public void setTotalPrescriptionCount(Integer mTotalPrescriptionCount) {
		this.mTotalPrescriptionCount = mTotalPrescriptionCount;
	}
	
	/**
	 * Does not touch the total: adding three rows still leaves TotalPrescriptionCount at 0 until
	 * its setter is called. The null check covers a list cleared with setReportData(null).
	 */
	public void addReport(MonthlyPrescriptionCountBean report){
		if(mReportData==null)
			mReportData=new ArrayList<>();
		mReportData.add(report);
	}
}
