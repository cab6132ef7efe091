/*
 * Returns a page of training content with its total item count and total page count, under
 * TrainingContentList, TotalCount and TotalPageCount. Unknown input fields are ignored, and no
 * property order is declared, so output order follows Jackson's defaults.
 */
package com.zentadex.response;

import com.zentadex.response.beans.TrainingContentBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTrainingContentListResponse extends BaseResponse implements
		Serializable {

	private List<TrainingContentBean> mTrainingContentList;
	/**
	 * Boxed Integer counts stay null when absent, so a missing total is distinguishable from 0;
	 * callers unboxing them must check for null first.
	 */
	private Integer mTotalCount;
	private Integer mTotalPageCount;

	@JsonGetter("TotalPageCount")
	@JsonWriteNullProperties(value = true)
	public Integer getTotalPageCount() {
		return mTotalPageCount;
	}

	@JsonSetter("TotalPageCount")
	public void setTotalPageCount(Integer mTotalPageCount) {
		this.mTotalPageCount = mTotalPageCount;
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

	@JsonGetter("TrainingContentList")
	@JsonWriteNullProperties(value = true)
	public List<TrainingContentBean> getTrainingContentList() {
		return mTrainingContentList;
	}

	@JsonSetter("TrainingContentList")
	public void setTrainingContentList(
			List<TrainingContentBean> mTrainingContentList) {
		this.mTrainingContentList = mTrainingContentList;
	}

}
