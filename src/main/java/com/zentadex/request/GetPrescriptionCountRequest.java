/*
 * Holds the paging values and filter flags for a prescription count request as a Jackson 1 bean,
 * with one annotated getter and setter per JSON key. The two flags start as false, so a request
 * that never sets them still sends false for MPOOnly and PendingOnly.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetPrescriptionCountRequest extends BaseRequest {
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	private Long mFieldForceId;
	/**
	 * Defaults to false so the serialized flag is not null unless a caller explicitly sets it to
	 * null.
	 */
	private Boolean mMPOOnly = false;
	private Boolean mPendingOnly = false;

	public GetPrescriptionCountRequest() {
		super();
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

	@JsonGetter(value = "FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter(value = "FieldForceId")
	public void setFieldForceId(Long fieldForceId) {
		mFieldForceId = fieldForceId;
	}

	@JsonSetter(value = "MPOOnly")
	public void setMPOOnly(Boolean mpoOnly) {
		mMPOOnly = mpoOnly;
	}

	@JsonGetter(value = "MPOOnly")
	@JsonWriteNullProperties
	public boolean getMPOOnly() {
		return mMPOOnly;
	}

	/**
	 * @return the pendingOnly
	 */
	@JsonGetter(value = "PendingOnly")
	@JsonWriteNullProperties
	public Boolean getPendingOnly() {
		return mPendingOnly;
	}

	/**
	 * @param pendingOnly
	 *            the pendingOnly to set
	 */
	@JsonSetter(value = "PendingOnly")
	public void setPendingOnly(Boolean pendingOnly) {
		mPendingOnly = pendingOnly;
	}
}
