/*
 * Only BaseResponse content; extra fields in the input are ignored.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateLocationResponse extends BaseResponse {

}
