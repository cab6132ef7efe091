/*
 * Carries the filters for a paginated visit list request: field force id, doctor id, a date range
 * and the paging pair. Jackson 1 serializes each field through its annotated getter under a
 * capitalised key and fills it through the matching setter. The getter and setter names must stay
 * identical for a value to round-trip.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetRxVisitListRequest extends BaseRequest {
	private Long mFieldForceId;
	private Long mDoctorId;
	/**
	 * Start and end dates are opaque strings here; no parsing or ordering check happens in this
	 * class.
	 */
	private String mStartDate;
	private String mEndDate;
	/**
	 * Paging values are boxed so each can be sent as an explicit null.
	 */
	private Integer mPageCount;
	private Integer mRecordsPerPage;

	public GetRxVisitListRequest() {
		super();
	}

	@JsonGetter(value = "FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter(value = "FieldForceId")
	public void setFieldForceId(Long fieldForceId) {
		mFieldForceId = fieldForceId;
	}

	@JsonGetter(value = "DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter(value = "DoctorId")
	public void setDoctorId(Long doctorId) {
		mDoctorId = doctorId;
	}

	@JsonGetter(value = "StartDate")
	@JsonWriteNullProperties
	public String getStartDate() {
		return mStartDate;
	}

	@JsonSetter(value = "StartDate")
	public void setStartDate(String startDate) {
		mStartDate = startDate;
	}

	@JsonGetter(value = "EndDate")
	@JsonWriteNullProperties
	public String getEndDate() {
		return mEndDate;
	}

	@JsonSetter(value = "EndDate")
	public void setEndDate(String endDate) {
		mEndDate = endDate;
	}

	@JsonGetter(value = "PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	@JsonSetter(value = "PageCount")
	public void setPageCount(Integer pageCount) {
		mPageCount = pageCount;
	}

	@JsonGetter(value = "RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage() {
		return mRecordsPerPage;
	}

	@JsonSetter(value = "RecordsPerPage")
	public void setRecordsPerPage(Integer recordsPerPage) {
		mRecordsPerPage = recordsPerPage;
	}
}
