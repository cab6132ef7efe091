/*
 * A Jackson 1.x JSON bean holding one field-force member's code and name along with three counts:
 * prescription visits, doctors and total prescriptions seen. Each getter and setter pair maps a
 * fixed JSON key to a private m-prefixed field. The output key order is pinned by the class
 * annotation. The three counts start at zero, so a bean whose counts were never set writes 0
 * rather than null. A setter that is passed null still stores null.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * The JSON output lists keys in exactly this order, whatever order the fields or methods are
 * declared in. Unlike the other beans in this package, this class has no ignoreUnknown setting, so
 * unknown input keys are handled as the mapper is configured.
 */
@JsonPropertyOrder({"FieldForceId", "FieldForceCode", "FieldForceName", "RxVisitCount", "DoctorCount", "TotalRxSeen"})
public class FieldForceRxVisitCountBean {

	private Long mFieldForceId;
	private String mFieldForceCode;
	private String mFieldForceName;
	// The count fields are boxed Integers with a default of 0. A null appears only if a setter is
	// explicitly given null.
	private Integer mRxVisitCount = 0;	
	private Integer mDoctorCount = 0;	
	private Integer mTotalRxSeen = 0;
	
	// @JsonWriteNullProperties makes an unset id appear as "FieldForceId": null instead of leaving
	// the key out.
	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mFieldForceId) {
		this.mFieldForceId = mFieldForceId;
	}

	@JsonGetter("FieldForceCode")
	@JsonWriteNullProperties
	public String getFieldForceCode() {
		return mFieldForceCode;
	}

	@JsonSetter("FieldForceCode")
	public void setFieldForceCode(String mFieldForceCode) {
		this.mFieldForceCode = mFieldForceCode;
	}

	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}

	@JsonSetter("FieldForceName")
	public void setFieldForceName(String mFieldForceName) {
		this.mFieldForceName = mFieldForceName;
	}

	@JsonGetter("RxVisitCount")
	@JsonWriteNullProperties
	public Integer getRxVisitCount() {
		return mRxVisitCount;
	}

	@JsonSetter("RxVisitCount")
	public void setRxVisitCount(Integer mRxVisitCount) {
		this.mRxVisitCount = mRxVisitCount;
	}

	@JsonGetter("DoctorCount")
	@JsonWriteNullProperties
	public Integer getDoctorCount() {
		return mDoctorCount;
	}

	@JsonSetter("DoctorCount")
	public void setDoctorCount(Integer mDoctorCount) {
		this.mDoctorCount = mDoctorCount;
	}

	@JsonGetter("TotalRxSeen")
	@JsonWriteNullProperties
	public Integer getTotalRxSeen() {
		return mTotalRxSeen;
	}

	@JsonSetter("TotalRxSeen")
	public void setTotalRxSeen(Integer mTotalRxSeen) {
		this.mTotalRxSeen = mTotalRxSeen;
	}

}
