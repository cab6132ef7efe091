/*
 * Holds the outcome of one response check as separate flags, codes and messages, filled in through
 * setters by ResponseValidator and read back by callers.
 */
package com.zentadex.validation;

public class ValidateState {
    /**
     * Defaults mean no error: flags are false, codes are -1 and messages are empty strings, so an
     * untouched state reads as success.
     */
    private boolean isGlobalErrorOccurred = false;
    private int globalErrorCode = -1;
    private String globalErrorMsg = "";
    private boolean isTokenExpired = false;
    private boolean isPageErrorOccured = false;
    private int pageErrorId = -1;
    private String pageErrorMsg = "";
    private boolean isClientOccurred = false;
    private String clientErrorMsg = "";
    private boolean isServerDownError = false;
    /**
     * validateResponse assigns none of these public fields, so they keep their defaults there:
     * false for the flag and null for the strings, unlike the empty-string messages above.
     */
    public boolean isNewVersionUpgradeError = false;
    public String statusAdditionalMsg;
    public String statusMessage;
    public String statusUrl;

    public boolean isGlobalErrorOccurred() {
        return isGlobalErrorOccurred;
    }

    /**
     * No setter checks consistency, so a caller can set this flag without a code, leaving
     * globalErrorCode at -1.
     */
    public void setGlobalErrorOccurred(boolean globalErrorOccurred) {
        isGlobalErrorOccurred = globalErrorOccurred;
    }

    public int getGlobalErrorCode() {
        return globalErrorCode;
    }

    public void setGlobalErrorCode(int globalErrorCode) {
        this.globalErrorCode = globalErrorCode;
    }

    public String getGlobalErrorMsg() {
        return globalErrorMsg;
    }

    public void setGlobalErrorMsg(String globalErrorMsg) {
        this.globalErrorMsg = globalErrorMsg;
    }

    public boolean isTokenExpired() {
        return isTokenExpired;
    }

    public void setTokenExpired(boolean tokenExpired) {
        isTokenExpired = tokenExpired;
    }

    public boolean isPageErrorOccured() {
        return isPageErrorOccured;
    }

    public void setPageErrorOccured(boolean pageErrorOccured) {
        isPageErrorOccured = pageErrorOccured;
    }

    public int getPageErrorId() {
        return pageErrorId;
    }

    public void setPageErrorId(int pageErrorId) {
        this.pageErrorId = pageErrorId;
    }

    public String getPageErrorMsg() {
        return pageErrorMsg;
    }

    public void setPageErrorMsg(String pageErrorMsg) {
        this.pageErrorMsg = pageErrorMsg;
    }

    public boolean isClientOccurred() {
        return isClientOccurred;
    }

    public boolean isServerDownError() {
        return isServerDownError;
    }

    /**
     * Unlike the other setters, this returns the value just assigned, so the call can serve as a
     * boolean expression.
     */
    public boolean setServerDownError(boolean isServerDownError) {
        return this.isServerDownError = isServerDownError;
    }

    public void setClientOccurred(boolean clientOccurred) {
        isClientOccurred = clientOccurred;
    }

    public String getClientErrorMsg() {
        return clientErrorMsg;
    }

    public void setClientErrorMsg(String clientErrorMsg) {
        this.clientErrorMsg = clientErrorMsg;
    }


}
