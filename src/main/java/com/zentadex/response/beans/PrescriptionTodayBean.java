/*
 * Represents one prescription entry: its id, the campaign it belongs to with that campaign's
 * display text, an image URL and a Rejected flag. Jackson 1.x reads and writes it through named
 * getters and setters and ignores unknown input properties. Every setter stores its argument
 * unchanged.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionTodayBean implements Serializable {

    private Long mPrescriptionId;
    private Long mPrescriptionCampaignId;
    private String mPrescriptionCampaignDisplayText;
    private String mImageUrl;
    /**
     * A Boolean wrapper, so besides true and false the flag is null when the input omits Rejected;
     * callers that unbox it must handle that case.
     */
    private Boolean mRejected;

    @JsonGetter( "Rejected" )
    @JsonWriteNullProperties
    public Boolean isRejected() {
        return mRejected;
    }

    @JsonSetter( "Rejected" )
    public void setRejected( Boolean pRejected ) {
        mRejected = pRejected;
    }

    @JsonGetter( "ImageUrl" )
    @JsonWriteNullProperties
    public String getImageUrl() {
        return mImageUrl;
    }

    @JsonSetter( "ImageUrl" )
    public void setImageUrl( String pImageUrl ) {
        mImageUrl = pImageUrl;
    }

    @JsonGetter( "PrescriptionId" )
    @JsonWriteNullProperties
    public Long getPrescriptionId() {
        return mPrescriptionId;
    }

    @JsonSetter( "PrescriptionId" )
    public void setPrescriptionId( Long pPrescriptionId ) {
        mPrescriptionId = pPrescriptionId;
    }

    @JsonGetter( "PrescriptionCampaignDisplayText" )
    @JsonWriteNullProperties
    public String getPrescriptionCampaignDisplayText() {
        return mPrescriptionCampaignDisplayText;
    }

    @JsonSetter( "PrescriptionCampaignDisplayText" )
    public void setPrescriptionCampaignDisplayText( String pPrescriptionCampaignDisplayText ) {
        mPrescriptionCampaignDisplayText = pPrescriptionCampaignDisplayText;
    }

    @JsonGetter( "PrescriptionCampaignId" )
    @JsonWriteNullProperties
    public Long getPrescriptionCampaignId() {
        return mPrescriptionCampaignId;
    }

    @JsonSetter( "PrescriptionCampaignId" )
    public void setPrescriptionCampaignId( Long pPrescriptionCampaignId ) {
        mPrescriptionCampaignId = pPrescriptionCampaignId;
    }


}
