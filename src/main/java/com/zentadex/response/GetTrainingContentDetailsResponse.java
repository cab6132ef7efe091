/*
 * Carries a single training content item under the JSON key TrainingContentBean, skipping unknown
 * input fields.
 */
package com.zentadex.response;

import com.zentadex.response.beans.TrainingContentBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTrainingContentDetailsResponse extends BaseResponse {

	/**
	 * Null until set; with null writing enabled the key is still emitted as null rather than left
	 * out.
	 */
	private TrainingContentBean mTrainingContentBean;

	@JsonGetter("TrainingContentBean")
	@JsonWriteNullProperties(value = true)
	public TrainingContentBean getTrainingContentBean() {
		return mTrainingContentBean;
	}

	@JsonSetter("TrainingContentBean")
	public void setTrainingContentBean(TrainingContentBean mTrainingContentBean) {
		this.mTrainingContentBean = mTrainingContentBean;
	}

	
}
