/*
 * Carries a month, a year and a person code for a monthly prescription count query, each mapped to
 * a PascalCase JSON key by annotated accessors.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetMonthlyPrescriptionCountRequest extends BaseRequest {
    /**
     * These are Integer wrappers, unlike the primitive month and year of the plan requests, so
     * they can be null; no range check is applied.
     */
    private Integer mMonth;
    private Integer mYear;
    private String mPersonCode;

    @JsonGetter("Month")
    @JsonWriteNullProperties
    public Integer getMonth() {
        return mMonth;
    }

    @JsonSetter("Month")
    public void setMonth(Integer month) {
        this.mMonth = month;
    }


    @JsonGetter("Year")
    @JsonWriteNullProperties
    public Integer getYear() {
        return mYear;
    }

    @JsonSetter("Year")
    public void setYear(Integer year) {
        this.mYear = year;
    }

    @JsonGetter("PersonCode")
    @JsonWriteNullProperties
    public String getPersonCode() {
        return mPersonCode;
    }

    @JsonSetter("PersonCode")
    public void setPersonCode(String personCode) {
        this.mPersonCode = personCode;
    }
}
