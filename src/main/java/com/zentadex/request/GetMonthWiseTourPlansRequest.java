/*
 * Mirrors the monthly doctor visit plan request for tour plans, carrying a field force id, a year
 * and month, and pending and approved flags, each mapped to a JSON key by Jackson annotations.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetMonthWiseTourPlansRequest extends BaseRequest {

	private Long mFieldForceId;
	/**
	 * The primitive int and boolean fields default to 0 and false and can never be null; only
	 * FieldForceId can.
	 */
	private int mYear;
	private int mMonth;
	private boolean mPendingOnly;
	private boolean mApprovedOnly;

	/**
	 * This boolean getter uses the get prefix, and the explicit JsonGetter name fixes the key as
	 * ApprovedOnly either way.
	 */
	@JsonGetter("ApprovedOnly")
	@JsonWriteNullProperties
	public boolean getApprovedOnly() {
		return mApprovedOnly;
	}

	@JsonSetter("ApprovedOnly")
	public void setApprovedOnly(boolean approvedOnly) {
		this.mApprovedOnly = approvedOnly;
	}

	@JsonGetter("PendingOnly")
	@JsonWriteNullProperties
	public boolean getPendingOnly() {
		return mPendingOnly;
	}

	@JsonSetter("PendingOnly")
	public void setPendingOnly(boolean pendingOnly) {
		this.mPendingOnly = pendingOnly;
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long fieldForceId) {
		this.mFieldForceId = fieldForceId;
	}

	@JsonGetter("Year")
	@JsonWriteNullProperties
	public int getYear() {
		return mYear;
	}

	@JsonSetter("Year")
	public void setYear(int year) {
		this.mYear = year;
	}

	@JsonGetter("Month")
	@JsonWriteNullProperties
	public int getMonth() {
		return mMonth;
	}

	@JsonSetter("Month")
	public void setMonth(int month) {
		this.mMonth = month;
	}

}
