/*
 * Wraps a single doctor visit id, written under the "DoctorVisitId" key and kept in the output as
 * null when no id has been set.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorVisitDetailsRequest extends BaseRequest {

    /**
     * A boxed Long, so an unset id serializes as null rather than 0.
     */
    private Long mDoctorVisitId;

    @JsonGetter("DoctorVisitId")
    @JsonWriteNullProperties
    public Long getDoctorVisitId() {
        return mDoctorVisitId;
    }

    @JsonSetter("DoctorVisitId")
    public void setDoctorVisitId(Long mDoctorVisitId) {
        this.mDoctorVisitId = mDoctorVisitId;
    }
}
