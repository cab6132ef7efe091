/*
 * Carries a date range and a prescription campaign id for a campaign report query, each exposed as
 * a JSON key through annotated getters and setters that also keep null values in the output.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetCampaignReportRequest extends BaseRequest {

    /**
     * Start and end dates are plain Strings written as given; nothing here checks their format or
     * that the start comes before the end.
     */
    private String StartDate;
    private String EndDate;
    /**
     * The campaign id is a boxed Long, so when it is left unset it is written as null.
     */
    private Long PrescriptionCampaignId;

    @JsonGetter("EndDate")
    @JsonWriteNullProperties
    public String getEndDate() {
        return EndDate;
    }

    @JsonSetter("EndDate")
    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    @JsonGetter("StartDate")
    @JsonWriteNullProperties
    public String getStartDate() {
        return StartDate;
    }

    @JsonSetter("StartDate")
    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    @JsonGetter("PrescriptionCampaignId")
    @JsonWriteNullProperties
    public Long getPrescriptionCampaignId() {
        return PrescriptionCampaignId;
    }

    @JsonSetter("PrescriptionCampaignId")
    public void setPrescriptionCampaignId(Long prescriptionCampaignId) {
        PrescriptionCampaignId = prescriptionCampaignId;
    }
}
