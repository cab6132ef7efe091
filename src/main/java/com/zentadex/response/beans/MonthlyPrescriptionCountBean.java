/*
 * A JSON bean for prescription totals on a given date: an overall count plus pending, approved and
 * rejected counts. Each getter and setter pair binds a fixed JSON key to a private field, and
 * unknown input keys are ignored. A private helper can reformat a "yyyy-MM-dd" date string into
 * "dd-MMM-yyyy". The getters and setters store the date text as given and do not pass it through
 * that helper.
 */
package com.zentadex.response.beans;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MonthlyPrescriptionCountBean {

	/**
	 * The date is held as plain text, so no format is enforced on what is set or written.
	 */
	private String mPrescriptionDate;	
	/**
	 * All four counts are boxed Integers with no default. A count that is never set is written as
	 * JSON null, not 0.
	 */
	private Integer mPrescriptionCount;	
	private Integer mPendingPrescriptionCount;
	private Integer mApprovedPrescriptionCount;
	private Integer mRejectedPrescriptionCount;
	
	@JsonGetter("PrescriptionDate")
	@JsonWriteNullProperties
	public String getPrescriptionDate() {
		return mPrescriptionDate;
	}

	@JsonSetter("PrescriptionDate")
	public void setPrescriptionDate(String mPrescriptionDate) {
		this.mPrescriptionDate = mPrescriptionDate;
	}

	@JsonGetter("PrescriptionCount")
	@JsonWriteNullProperties
	public Integer getPrescriptionCount() {
		return mPrescriptionCount;
	}

	@JsonSetter("PrescriptionCount")
	public void setPrescriptionCount(Integer mPrescriptionCount) {
		this.mPrescriptionCount = mPrescriptionCount;
	}

	@JsonGetter("PendingPrescriptionCount")
	@JsonWriteNullProperties
	public Integer getPendingPrescriptionCount() {
		return mPendingPrescriptionCount;
	}

	@JsonSetter("PendingPrescriptionCount")
	public void setPendingPrescriptionCount(Integer mPendingPrescriptionCount) {
		this.mPendingPrescriptionCount = mPendingPrescriptionCount;
	}

	@JsonGetter("ApprovedPrescriptionCount")
	@JsonWriteNullProperties
	public Integer getApprovedPrescriptionCount() {
		return mApprovedPrescriptionCount;
	}

	@JsonSetter("ApprovedPrescriptionCount")
	public void setApprovedPrescriptionCount(Integer mApprovedPrescriptionCount) {
		this.mApprovedPrescriptionCount = mApprovedPrescriptionCount;
	}

	@JsonGetter("RejectedPrescriptionCount")
	@JsonWriteNullProperties
	public Integer getRejectedPrescriptionCount() {
		return mRejectedPrescriptionCount;
	}

	@JsonSetter("RejectedPrescriptionCount")
	public void setRejectedPrescriptionCount(Integer mRejectedPrescriptionCount) {
		this.mRejectedPrescriptionCount = mRejectedPrescriptionCount;
	}
	
	/**
	 * The helper returns null for null input. Otherwise it parses the text as year-month-day and
	 * formats it as a two-digit day, the abbreviated month name and a four-digit year. The month
	 * name comes from the default locale.
	 */
	private String dateConverter(String date) {
		if(date == null)
			return null;
		// The parsed Date goes through a Calendar before formatting, so the formatter receives the
		// same instant that the parser produced.
		Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        // Only the parser has its zone set. The input is read as midnight GMT of the given day.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));        
        String resultDate = null;
		// If the text cannot be parsed, the exception is caught, resultDate stays null, and the
		// method returns null.
		try {
			c.setTime(sdf.parse(date));
			resultDate = sdf1.format(c.getTime());
		} catch (ParseException | NullPointerException e) {
			
		}		
		return resultDate;
	}
}
