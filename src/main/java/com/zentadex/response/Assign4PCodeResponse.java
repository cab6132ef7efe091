/*
 * Only the inherited status fields, with no ignoreUnknown setting declared here.
 */
package com.zentadex.response;

public class Assign4PCodeResponse extends BaseResponse {

}
