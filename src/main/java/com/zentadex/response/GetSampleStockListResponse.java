/*
 * Carries a sample stock listing serialised as JSON in the order SampleStockList, TotalCount,
 * TotalPageCount. The list can be replaced whole through its setter or grown one bean at a time by
 * addStockBean.
 */
package com.zentadex.response;

import com.zentadex.response.beans.SampleStockBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonPropertyOrder({"SampleStockList","TotalCount",
	"TotalPageCount"})
public class GetSampleStockListResponse extends BaseResponse {

	// Starts empty, not null, so addStockBean works on a fresh object and an unfilled response
	// serialises an empty array.
	private List<SampleStockBean>mSampleStockList=new ArrayList<SampleStockBean>();
	private Integer mTotalCount;
	private Integer mTotalPageCount;
	@JsonGetter("SampleStockList")
	@JsonWriteNullProperties(value = true)
	public List<SampleStockBean> getSampleStockList() {
		return mSampleStockList;
	}

	@JsonSetter("SampleStockList")
	public void setSampleStockList(List<SampleStockBean> mSampleStockList) {
		this.mSampleStockList = mSampleStockList;
	}
	@JsonGetter("TotalCount")
	@JsonWriteNullProperties(value = true)
	public Integer getTotalCount() {
		return mTotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer mTotalCount) {
		this.mTotalCount = mTotalCount;
	}
	@JsonGetter("TotalPageCount")
	@JsonWriteNullProperties(value = true)
	public Integer getTotalPageCount() {
		return mTotalPageCount;
	}

	@JsonSetter("TotalPageCount")
	public void setTotalPageCount(Integer mTotalPageCount) {
		this.mTotalPageCount = mTotalPageCount;
	}
	
	// Null beans are dropped silently; after setSampleStockList, added beans go into the list that
	// was passed in.
	public void addStockBean(SampleStockBean bean){
		if(bean!=null){
			mSampleStockList.add(bean);
		}
	}
	
	
}
