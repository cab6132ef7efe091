/*
 * Returns a list of RxVisitBean items together with TotalCount and TotalPageCount. The list is
 * made in the constructor and grown through addRxVisitBean, which drops nulls. The two counts are
 * separate Integer values set by the caller.
 */
package com.zentadex.response;

import com.zentadex.response.beans.RxVisitBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Puts these three keys first, in this order, ahead of any other serialized properties.
 */
@JsonPropertyOrder({ "RxVisitList", "TotalCount", "TotalPageCount" })
public class GetRxVisitListResponse extends BaseResponse {

	private List<RxVisitBean> mRxVisitList;
	private Integer mTotalCount;
	private Integer mTotalPageCount;

	// Making the list here means addRxVisitBean can append without creating it first.
	public GetRxVisitListResponse() {
		super();
		this.mRxVisitList = new ArrayList<>();
	}
	
	@JsonGetter("RxVisitList")
	@JsonWriteNullProperties
	public List<RxVisitBean> getRxVisitList() {
		return mRxVisitList;
	}

	@JsonSetter("RxVisitList")
	public void setRxVisitList(List<RxVisitBean> mRxVisitList) {
		this.mRxVisitList = mRxVisitList;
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

	@JsonGetter("TotalPageCount")
	@JsonWriteNullProperties
	public Integer getTotalPageCount() {
		return mTotalPageCount;
	}

	@JsonSetter("TotalPageCount")
	public void setTotalPageCount(Integer mTotalPageCount) {
		this.mTotalPageCount = mTotalPageCount;
	}

	public void addRxVisitBean(RxVisitBean visit) {
		// A null visit is skipped, so this path adds no null entries. If the setter has replaced
		// the list with null, a non-null add still throws NullPointerException.
		if(visit!=null){
			mRxVisitList.add(visit);
		}
	}
	
}
