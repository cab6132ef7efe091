/*
 * Carries a start and end date as strings for a field force Rx visit count query, each exposed
 * under its JSON key through annotated accessors.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetFieldForceRxVisitCountRequest extends BaseRequest {
    /**
     * These use the same StartDate and EndDate keys as the activity summary request, and the
     * values are kept as raw strings with no format or order check.
     */
    private String mStartDate;
    private String mEndDate;

    @JsonGetter("StartDate")
    @JsonWriteNullProperties
    public String getStartDate() {
        return mStartDate;
    }

    @JsonSetter("StartDate")
    public void setStartDate(String startDate) {
        this.mStartDate = startDate;
    }

    @JsonGetter("EndDate")
    @JsonWriteNullProperties
    public String getEndDate() {
        return mEndDate;
    }

    @JsonSetter("EndDate")
    public void setEndDate(String endDate) {
        this.mEndDate = endDate;
    }
}
