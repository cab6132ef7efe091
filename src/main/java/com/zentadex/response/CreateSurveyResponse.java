/*
 * Carries one Long id under the JSON key SurveyId beside the inherited status fields. Unknown
 * properties are ignored on read.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateSurveyResponse extends BaseResponse {

	/**
	 * This is a boxed Long, so it is null until set, and that null is still written.
	 */
	private Long mSurveyId;

	@JsonGetter("SurveyId")
	@JsonWriteNullProperties
	public Long getSurveyId() {
		return mSurveyId;
	}

	@JsonSetter("SurveyId")
	public void setSurveyId(Long mSurveyId) {
		this.mSurveyId = mSurveyId;
	}

}
