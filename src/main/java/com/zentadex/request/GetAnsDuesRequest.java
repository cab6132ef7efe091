/*
 * Adds no fields to BaseRequest, and unknown JSON keys are ignored when it is read.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAnsDuesRequest extends BaseRequest {
}
