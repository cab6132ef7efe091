/*
 * Holds one campaign entry that pairs a product (id, name, code) with a campaign (id, name,
 * display text), read and written as JSON by Jackson 1.x. Each private field is tied to a fixed
 * capitalised JSON name through a matching @JsonGetter/@JsonSetter pair, so renaming a Java member
 * does not change the wire format. No method derives or checks anything; every setter stores its
 * argument as given, null included.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON properties are skipped on reading instead of failing deserialization, so the input
 * may carry more fields than this class declares.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionCampaignBean implements Serializable {

    /**
     * The ids are Long rather than long, so a missing id stays null instead of becoming 0.
     */
    private Long mProductId;
    private String mCampaignDisplayText;
    private String mProductName;
    private String mProductCode;
    private String mCampaignName;
    private Long mPrescriptionCampaignId;

    @JsonGetter( "ProductId" )
    @JsonWriteNullProperties
    public Long getProductId() {
        return mProductId;
    }

    @JsonSetter( "ProductId" )
    public void setProductId( Long pProductId ) {
        mProductId = pProductId;
    }

    @JsonGetter( "CampaignDisplayText" )
    @JsonWriteNullProperties
    public String getCampaignDisplayText() {
        return mCampaignDisplayText;
    }

    @JsonSetter( "CampaignDisplayText" )
    public void setCampaignDisplayText( String pCampaignDisplayText ) {
        mCampaignDisplayText = pCampaignDisplayText;
    }

    @JsonGetter( "ProductName" )
    @JsonWriteNullProperties
    public String getProductName() {
        return mProductName;
    }

    @JsonSetter( "ProductName" )
    public void setProductName( String pProductName ) {
        mProductName = pProductName;
    }

    @JsonGetter( "ProductCode" )
    @JsonWriteNullProperties
    public String getProductCode() {
        return mProductCode;
    }

    @JsonSetter( "ProductCode" )
    public void setProductCode( String pProductCode ) {
        mProductCode = pProductCode;
    }

    @JsonGetter( "CampaignName" )
    @JsonWriteNullProperties
    public String getCampaignName() {
        return mCampaignName;
    }

    @JsonSetter( "CampaignName" )
    public void setCampaignName( String pCampaignName ) {
        mCampaignName = pCampaignName;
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
