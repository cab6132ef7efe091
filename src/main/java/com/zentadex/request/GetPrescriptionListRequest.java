/*
 * Carries the filters for a paginated prescription list request: field force, doctor, a start and
 * end date, and the paging pair. Jackson 1 reads and writes each field through its annotated
 * accessor pair, using the capitalised key named on both the getter and the setter. Nothing is
 * validated, so any combination of nulls can be sent.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetPrescriptionListRequest extends BaseRequest {
	/**
	 * Ids are boxed Longs so an unset filter is sent as null, not as zero.
	 */
	private Long mFieldForceId;
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	private Long mDoctorId;
	/**
	 * Dates stay as strings; their format is not checked in this class.
	 */
	private String mStartDate;
	private String mEndDate;
	
	public GetPrescriptionListRequest() {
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

	@JsonGetter(value = "RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage() {
		return mRecordsPerPage;
	}

	@JsonSetter(value = "RecordsPerPage")
	public void setRecordsPerPage(Integer recordsPerPage) {
		mRecordsPerPage = recordsPerPage;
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
}
