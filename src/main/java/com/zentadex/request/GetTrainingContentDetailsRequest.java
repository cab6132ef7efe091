/*
 * Wraps a single training content id for a details request. @JsonIgnoreProperties(ignoreUnknown =
 * true) lets Jackson read JSON that carries extra properties without failing, and the getter is
 * marked to write a null id rather than drop it.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTrainingContentDetailsRequest extends BaseRequest{

	private Long mTrainingContentId;
	
	@JsonGetter(value="TrainingContentId")
	@JsonWriteNullProperties
	public Long getTrainingContentId() {
		return mTrainingContentId;
	}
	@JsonSetter(value="TrainingContentId")
	public void setTrainingContentId(Long mTrainingContentId) {
		this.mTrainingContentId = mTrainingContentId;
	}
}
