/*
 * Only the inherited status fields, and unknown JSON properties are skipped on read.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApproveTourPlansResponse extends BaseResponse {

}
