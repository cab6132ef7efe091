/*
 * Wraps a single prescription id, written under the "PrescriptionId" key and sent as null when no
 * id has been set.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class DisapprovePrescriptionRequest extends BaseRequest {
    private Long mPrescriptionId;

    @JsonGetter("PrescriptionId")
    @JsonWriteNullProperties
    public Long getPrescriptionId() {
        return mPrescriptionId;
    }

    public void setPrescriptionId(Long mPrescriptionId) {
        this.mPrescriptionId = mPrescriptionId;
    }
}
