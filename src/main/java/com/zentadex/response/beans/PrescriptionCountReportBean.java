/*
 * Holds a summary of prescription counts split into total, rejected, pending and approved,
 * exchanged as JSON through Jackson 1.x named getters and setters. All four counts are Integer, so
 * any one can be null when absent. The class does not check that the parts add up to the total,
 * and each setter stores its value as given.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * With no ignoreUnknown setting, an unrecognised JSON property fails deserialization unless the
 * mapper is configured to allow it.
 */
public class PrescriptionCountReportBean implements Serializable {

    private Integer mTotalCount;
    private Integer mRejectedCount;
    private Integer mPendingCount;
    private Integer mApprovedCount;

    @JsonGetter( "TotalCount" )
    @JsonWriteNullProperties
    public Integer getTotalCount() {
        return mTotalCount;
    }

    @JsonSetter( "TotalCount" )
    public void setTotalCount( Integer pTotalCount ) {
        mTotalCount = pTotalCount;
    }

    @JsonGetter( "RejectedCount" )
    @JsonWriteNullProperties
    public Integer getRejectedCount() {
        return mRejectedCount;
    }

    @JsonSetter( "RejectedCount" )
    public void setRejectedCount( Integer pRejectedCount ) {
        mRejectedCount = pRejectedCount;
    }

    @JsonGetter( "ApprovedCount" )
    @JsonWriteNullProperties
    public Integer getApprovedCount() {
        return mApprovedCount;
    }

    @JsonSetter( "ApprovedCount" )
    public void setApprovedCount( Integer pApprovedCount ) {
        mApprovedCount = pApprovedCount;
    }


    @JsonGetter( "PendingCount" )
    @JsonWriteNullProperties
    public Integer getPendingCount() {
        return mPendingCount;
    }

    @JsonSetter( "PendingCount" )
    public void setPendingCount( Integer pPendingCount ) {
        mPendingCount = pPendingCount;
    }

}
