/*
 * Carries a prescription count for one person, together with that person's id, code, name and
 * designation, as a JSON object read and written by Jackson 1.x. Each field is exposed under a
 * capitalised JSON name through @JsonGetter/@JsonSetter pairs, and every setter stores its value
 * unchanged.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionCountBean implements Serializable {

    /**
     * A primitive int, so input without PrescriptionCount leaves it at 0 and the getter never
     * returns null.
     */
    private int mPrescriptionCount;
    private String mDesignation;
    private String mPersonCode;
    private Long mPersonId;
    private String mName;

    /**
     * Jackson creates instances through this no-argument constructor and then fills them through
     * the setters; it sets nothing itself, so every reference field starts null.
     */
    public PrescriptionCountBean() {
    }

    @JsonGetter( "PrescriptionCount" )
    @JsonWriteNullProperties
    public int getPrescriptionCount() {
        return mPrescriptionCount;
    }

    @JsonSetter( "PrescriptionCount" )
    public void setPrescriptionCount( int pPrescriptionCount ) {
        mPrescriptionCount = pPrescriptionCount;
    }

    @JsonGetter( "Designation" )
    @JsonWriteNullProperties
    public String getDesignation() {
        return mDesignation;
    }

    @JsonSetter( "Designation" )
    public void setDesignation( String pDesignation ) {
        mDesignation = pDesignation;
    }

    @JsonGetter( "PersonCode" )
    @JsonWriteNullProperties
    public String getPersonCode() {
        return mPersonCode;
    }

    @JsonSetter( "PersonCode" )
    public void setPersonCode( String pPersonCode ) {
        mPersonCode = pPersonCode;
    }

    @JsonGetter( "PersonId" )
    @JsonWriteNullProperties
    public Long getPersonId() {
        return mPersonId;
    }

    @JsonSetter( "PersonId" )
    public void setPersonId( Long pPersonId ) {
        mPersonId = pPersonId;
    }

    @JsonGetter( "Name" )
    @JsonWriteNullProperties
    public String getName() {
        return mName;
    }

    @JsonSetter( "Name" )
    public void setName( String pName ) {
        mName = pName;
    }


}
