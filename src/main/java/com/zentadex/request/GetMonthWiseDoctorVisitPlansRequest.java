/*
 * Carries a field force id, a month and year, and two flags for a monthly doctor visit plan query,
 * each bound to its JSON key by annotated accessors. The month, year and flags are primitives, so
 * on a request where they are never set, Month and Year hold 0 and both flags hold false rather
 * than null.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetMonthWiseDoctorVisitPlansRequest extends BaseRequest {
	private Long mFieldForceId;
	private int mMonth;
	private int mYear;
	/**
	 * The two flags are stored separately, so both can be true at once; this class does not reject
	 * that combination.
	 */
	private boolean mPendingOnly;
	private boolean mApprovedOnly;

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
