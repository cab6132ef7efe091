/*
 * Stand-in for the resting REST client (not served by any registry): a reply's status and text.
 */
package com.google.resting.component.impl;

public class ServiceResponse {
    private final int statusCode;
    private final String responseString;

    public ServiceResponse(int statusCode, String responseString) {
        this.statusCode = statusCode;
        this.responseString = responseString;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponseString() {
        return responseString;
    }
}
