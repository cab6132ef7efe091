/*
 * Adds no fields of its own and skips unknown input fields.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ManageTourPlansResponse extends BaseResponse {

}
