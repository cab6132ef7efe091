/*
 * Represents one visit record: its creator (id, code, name), a creation time, a doctor (id, code,
 * name), an RxSeen count and a list of ProductQuantityBean entries. Jackson 1.x reads and writes
 * it through named getters and setters, turning each Products element into a ProductQuantityBean.
 * With no ignoreUnknown setting, unrecognised input properties fail deserialization unless the
 * mapper allows them.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Sets the order of the written keys; CreatedOn is not listed, so it follows the nine listed
 * properties.
 */
@JsonPropertyOrder({
        "RxVisitId",
        "CreatedById",
        "CreatedByCode",
        "CreatedByName",
        "DoctorId",
        "DoctorCode",
        "DoctorName",
        "RxSeen",
        "Products"
})
public class RxVisitBean implements Serializable {

    private Long mRxVisitId;
    private Long mCreatedById;


    private String mCreatedByCode;
    private String mCreatedByName;
    // Kept as a String, so the class neither parses nor checks a date format; the input text
    // passes through unchanged.
    private String mCreatedOn;
    private Long mDoctorId;
    private String mDoctorCode;
    private String mDoctorName;
    // Starts at 0, so input without RxSeen reads as 0 rather than null.
    private Integer mRxSeen = 0;
    // Starts as an empty list, so a new instance or input without Products gives an empty list
    // rather than null.
    private List<ProductQuantityBean> mProducts = new ArrayList<>();

    @JsonGetter( "RxVisitId" )
    @JsonWriteNullProperties
    public Long getRxVisitId() {
        return mRxVisitId;
    }

    @JsonSetter( "RxVisitId" )
    public void setRxVisitId( Long pRxVisitId ) {
        mRxVisitId = pRxVisitId;
    }

    @JsonGetter( "CreatedById" )
    @JsonWriteNullProperties
    public Long getCreatedById() {
        return mCreatedById;
    }

    @JsonSetter( "CreatedById" )
    public void setCreatedById( Long pCreatedBy ) {
        mCreatedById = pCreatedBy;
    }

    @JsonGetter( "CreatedByCode" )
    @JsonWriteNullProperties
    public String getCreatedByCode() {
        return mCreatedByCode;
    }

    @JsonSetter( "CreatedByCode" )
    public void setCreatedByCode( String pCreatedByCode ) {
        mCreatedByCode = pCreatedByCode;
    }

    @JsonGetter( "CreatedByName" )
    @JsonWriteNullProperties
    public String getCreatedByName() {
        return mCreatedByName;
    }

    @JsonSetter( "CreatedByName" )
    public void setCreatedByName( String pCreatedByName ) {
        mCreatedByName = pCreatedByName;
    }

    @JsonGetter( "CreatedOn" )
    @JsonWriteNullProperties
    public String getCreatedOn() {
        return mCreatedOn;
    }

    @JsonSetter( "CreatedOn" )
    public void setCreatedOn( String pCreatedOn ) {
        mCreatedOn = pCreatedOn;
    }

    @JsonGetter( "DoctorId" )
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter( "DoctorId" )
    public void setDoctorId( Long pDoctorId ) {
        mDoctorId = pDoctorId;
    }

    @JsonGetter( "DoctorCode" )
    @JsonWriteNullProperties
    public String getDoctorCode() {
        return mDoctorCode;
    }

    @JsonSetter( "DoctorCode" )
    public void setDoctorCode( String pDoctorCode ) {
        mDoctorCode = pDoctorCode;
    }

    @JsonGetter( "DoctorName" )
    @JsonWriteNullProperties
    public String getDoctorName() {
        return mDoctorName;
    }

    @JsonSetter( "DoctorName" )
    public void setDoctorName( String pDoctorName ) {
        mDoctorName = pDoctorName;
    }

    @JsonGetter( "RxSeen" )
    @JsonWriteNullProperties
    public Integer getRxSeen() {
        return mRxSeen;
    }

    @JsonSetter( "RxSeen" )
    public void setRxSeen( Integer pRxSeen ) {
        mRxSeen = pRxSeen;
    }

    @JsonGetter( "Products" )
    @JsonWriteNullProperties
    public List<ProductQuantityBean> getProducts() {
        // Returns the stored list itself, so changes made through it alter this bean's contents.
        return mProducts;
    }

    @JsonSetter( "Products" )
    public void setProducts( List<ProductQuantityBean> pProducts ) {
        // Stores the given reference as is; a null argument or an explicit null Products in the
        // input replaces the empty default with null.
        mProducts = pProducts;
    }


}
