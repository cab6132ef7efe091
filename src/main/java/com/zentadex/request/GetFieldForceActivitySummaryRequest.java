/*
 * Carries the date range for a field force activity summary as two string properties, EndDate and
 * StartDate, each mapped to its JSON key by Jackson annotations.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Request object for get FieldForce activity summary
 *
 */
public class GetFieldForceActivitySummaryRequest extends BaseRequest {
    /**
     * Both dates are stored unparsed; the setters accept any string or null, and this class
     * enforces no format.
     */
    private String mEndDate;
    private String mStartDate;

    @JsonGetter("EndDate")
    @JsonWriteNullProperties
    public String getEndDate() {
        return mEndDate;
    }

    @JsonSetter("EndDate")
    public void setEndDate(String endDate) {
        this.mEndDate = endDate;
    }

    @JsonGetter("StartDate")
    @JsonWriteNullProperties
    public String getStartDate() {
        return mStartDate;
    }

    @JsonSetter("StartDate")
    public void setStartDate(String startDate) {
        this.mStartDate = startDate;
    }
}
