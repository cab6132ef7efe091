/*
 * Collects FieldForceRxVisitCountBean entries in one list, exposed as the JSON array Counts,
 * filled either one entry at a time or replaced whole.
 */
package com.zentadex.response;

import com.zentadex.response.beans.FieldForceRxVisitCountBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetFieldForceRxVisitCountResponse extends BaseResponse {
	
	/**
	 * Starts as an empty list, so a response with no entries writes Counts as an empty array, not
	 * null.
	 */
	private List<FieldForceRxVisitCountBean> mCounts = new ArrayList<FieldForceRxVisitCountBean>();

	/**
	 * @return the Counts
	 */
	@JsonGetter("Counts")
	@JsonWriteNullProperties
	public List<FieldForceRxVisitCountBean> getCounts() {
		return mCounts;
	}

	/**
	 * @param counts the Counts to set
	 */
	@JsonSetter("Counts")
	public void setCounts(List<FieldForceRxVisitCountBean> counts) {
		this.mCounts = counts;
	}
	
	/**
	 * Has no null check, so it depends on mCounts being non-null; after setCounts, entries go into
	 * the caller's list itself.
	 */
	public void addFieldForceRxVisitCountBean(FieldForceRxVisitCountBean fieldForceRxVisitCountBean){
		mCounts.add(fieldForceRxVisitCountBean);
	}
	
}
