/*
 * Carries the query parameters for a paginated doctor visit lookup as a Jackson 1 bean, filtered
 * by doctor codes, field force code, year and month. Each private field is read and written only
 * through its getter and setter, whose annotations map it to a capitalised JSON key. No field is
 * checked or defaulted, so every unset value stays null.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON keys are skipped when reading instead of failing the whole request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetP4DoctorVisitInfoRequest extends BaseRequest {
	private String mDoctorFourPCode;
	/**
	 * Page size and page position are boxed integers so an unset value can be sent as null; no
	 * range is enforced here.
	 */
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	private String mFieldForceCode;
	private String mDoctorCode;
	private Integer mYear;
	private Integer mMonth;
	
	public GetP4DoctorVisitInfoRequest() {
		super();
	}
	
	/**
	 * Keeps the DoctorFourPCode key in the output with a null value when the field is unset, as
	 * every getter in this class does.
	 */
	@JsonGetter(value = "DoctorFourPCode")
	@JsonWriteNullProperties
	public String getDoctorFourPCode() {
		return mDoctorFourPCode;
	}
	
	@JsonSetter(value = "DoctorFourPCode")
	public void setDoctorFourPCode(String doctorFourPCode) {
		mDoctorFourPCode = doctorFourPCode;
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
	
	@JsonGetter(value = "FieldForceCode")
	@JsonWriteNullProperties
	public String getFieldForceCode() {
		return mFieldForceCode;
	}
	
	@JsonSetter(value = "FieldForceCode")
	public void setFieldForceCode(String fieldForceCode) {
		mFieldForceCode = fieldForceCode;
	}
	
	@JsonGetter(value = "DoctorCode")
	@JsonWriteNullProperties
	public String getDoctorCode() {
		return mDoctorCode;
	}
	
	@JsonSetter(value = "DoctorCode")
	public void setDoctorCode(String doctorCode) {
		mDoctorCode = doctorCode;
	}
	
	@JsonGetter(value = "Year")
	@JsonWriteNullProperties
	public Integer getYear() {
		return mYear;
	}
	
	@JsonSetter(value = "Year")
	public void setYear(Integer year) {
		mYear = year;
	}
	
	@JsonGetter(value = "Month")
	@JsonWriteNullProperties
	public Integer getMonth() {
		return mMonth;
	}
	
	@JsonSetter(value = "Month")
	public void setMonth(Integer month) {
		mMonth = month;
	}
}
