/*
 * Pairs an Ann string with a Dues amount as one JSON object bound by Jackson; unknown keys in
 * incoming JSON are skipped rather than failing the read.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AnsDuesTotalBean {

	private String mAnn;
	/**
	 * Starts at 0.0, so JSON without a Dues key reads back as 0.0, while an explicit null in the
	 * payload still replaces it with null.
	 */
	private Double mDues = 0.0;

	@JsonGetter("Ann")
	@JsonWriteNullProperties
	public String getAnn() {
		return mAnn;
	}

	@JsonSetter("Ann")
	public void setAnn(String mAnn) {
		this.mAnn = mAnn;
	}

	@JsonGetter("Dues")
	@JsonWriteNullProperties
	public Double getDues() {
		return mDues;
	}

	@JsonSetter("Dues")
	public void setDues(Double mDues) {
		this.mDues = mDues;
	}
}
