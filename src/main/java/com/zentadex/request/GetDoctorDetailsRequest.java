/*
 * Wraps a single doctor code, written under "DoctorCode" and kept in the output as null when
 * unset.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorDetailsRequest extends BaseRequest {

    /**
     * A plain String sent as given; no trimming or format check is applied.
     */
    private String mDoctorCode;

    @JsonGetter("DoctorCode")
    @JsonWriteNullProperties
    public String getDoctorCode() {
        return mDoctorCode;
    }

    @JsonSetter("DoctorCode")
    public void setDoctorCode(String mDoctorCode) {
        this.mDoctorCode = mDoctorCode;
    }
}
