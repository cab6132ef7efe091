/*
 * Declares nothing beyond BaseResponse; unknown input fields are ignored.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateCurrentLocationResponse extends BaseResponse{
	
}
