/*
 * Returns field-force summaries plus a total as the JSON properties FieldForces and TotalRecords.
 * Jackson maps both through the annotated accessors and drops unknown keys on read, and instances
 * are also Java-serializable.
 */
package com.zentadex.response;

import com.zentadex.response.beans.FieldForceSummaryBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * The Class GetFieldForcesInfoResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFieldForcesInfoResponse extends BaseResponse implements Serializable {
	/**
	 * Primitive, so it reads 0 when never set or when TotalRecords is missing from incoming JSON.
	 * It is stored apart from the list and is not taken from the list's size.
	 */
	private int mTotalRecords;
	private List<FieldForceSummaryBean> mFieldForces;
	/**
	 * @return the TotalRecords
	 */
	@JsonGetter("TotalRecords")
	@JsonWriteNullProperties
	public int getTotalRecords() {
		return mTotalRecords;
	}
	/**
	 * @param totalRecords
	 *            the TotalRecords to set
	 */
	@JsonSetter("TotalRecords")
	public void setTotalRecords(int totalRecords) {
		this.mTotalRecords = totalRecords;
	}
	/**
	 * @return the FieldForces
	 */
	@JsonGetter("FieldForces")
	@JsonWriteNullProperties
	public List<FieldForceSummaryBean> getFieldForces() {
		return mFieldForces;
	}
	/**
	 * @param fieldForces
	 *            the FieldForces to set
	 */
	@JsonSetter("FieldForces")
	public void setFieldForces(List<FieldForceSummaryBean> fieldForces) {
		this.mFieldForces = fieldForces;
	}
	
	
}
