/*
 * Collects dues beans into a list and keeps a running total of their dues. The constructor starts
 * both at empty and zero, and the add method grows them together.
 */
package com.zentadex.response;

import com.zentadex.response.beans.AnsDuesTotalBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAnsDuesResponse extends BaseResponse {

	private List<AnsDuesTotalBean> mDuesList;
	private Double mTotalDues;

	/**
	 * Starting with an empty list and a total of 0.0 lets the add method append and sum without
	 * first checking for null.
	 */
	public GetAnsDuesResponse() {
		mDuesList = new ArrayList<AnsDuesTotalBean>();
		mTotalDues = 0.0;
	}

	@JsonGetter("DuesList")
	@JsonWriteNullProperties
	public List<AnsDuesTotalBean> getDuesList() {
		return mDuesList;
	}

	@JsonSetter("DuesList")
	public void setDuesList(List<AnsDuesTotalBean> mDuesList) {
		this.mDuesList = mDuesList;
	}

	@JsonGetter("TotalDues")
	@JsonWriteNullProperties
	public Double getTotalDues() {
		return mTotalDues;
	}

	@JsonSetter("TotalDues")
	public void setTotalDues(Double mTotalDues) {
		this.mTotalDues = mTotalDues;
	}

	/**
	 * Ignores a null bean. Otherwise it appends the bean and adds its dues to the total, so beans
	 * with 120.5 and 79.5 give a total of 200.0. After a setter call, later adds build on the list
	 * and total that were set.
	 */
	public void addAnsDuesTotalBean(AnsDuesTotalBean bean) {
		if (bean != null) {
			mDuesList.add(bean);
			mTotalDues += bean.getDues();
		}
	}
}
