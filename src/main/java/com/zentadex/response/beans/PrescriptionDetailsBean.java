/*
 * Describes one product line within a prescription: the prescription id, its own details id, the
 * product's id and name, the company name and a GPLProduct flag. Jackson 1.x maps each field to a
 * fixed capitalised JSON name through the annotated accessors, and unknown incoming properties are
 * ignored. Setters store values as given, with no validation.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionDetailsBean implements Serializable {

    private Long mPrescriptionId;
    private Long mProductId;
    private String mProductName;
    private String mCompanyName;
    /**
     * A primitive boolean: an absent GPLProduct reads as false, and unlike the Long ids beside it
     * the getter can never return null.
     */
    private boolean mGPLProduct;
    private Long mPrescriptionDetailsId;


    /**
     * Default bean naming would lower-case the leading capitals of GPLProduct, so the explicit
     * name here is what keeps the JSON key exactly as written.
     */
    @JsonGetter( "GPLProduct" )
    @JsonWriteNullProperties
    public boolean getGPLProduct() {
        return mGPLProduct;
    }

    @JsonSetter( "GPLProduct" )
    public void setGPLProduct( boolean pGPLProduct ) {
        mGPLProduct = pGPLProduct;
    }

    @JsonGetter( "CompanyName" )
    @JsonWriteNullProperties
    public String getCompanyName() {
        return mCompanyName;
    }

    @JsonSetter( "CompanyName" )
    public void setCompanyName( String pCompanyName ) {
        mCompanyName = pCompanyName;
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

    @JsonGetter( "ProductId" )
    @JsonWriteNullProperties
    public Long getProductId() {
        return mProductId;
    }

    @JsonSetter( "ProductId" )
    public void setProductId( Long pProductId ) {
        mProductId = pProductId;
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

    @JsonGetter( "PrescriptionDetailsId" )
    @JsonWriteNullProperties
    public Long getPrescriptionDetailsId() {
        return mPrescriptionDetailsId;
    }

    @JsonSetter( "PrescriptionDetailsId" )
    public void setPrescriptionDetailsId( Long pPrescriptionDetailsId ) {
        mPrescriptionDetailsId = pPrescriptionDetailsId;
    }

}
