/*
 * Describes one product with its type, name, code, pack, two prices (MRP and TP), active and
 * approved flags, a quantity, stock text, a sync type and a sales type, exchanged as JSON through
 * Jackson 1.x. Most fields use paired @JsonGetter/@JsonSetter names, while SalesType uses
 * @JsonProperty on both accessors. Unknown input properties are ignored, and every setter stores
 * its value unchanged.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductBean implements Serializable {

    private Long mProductId;
    private String mType;
    /**
     * IsActive and IsApproved are Boolean wrappers, so each can be null when the input leaves it
     * out.
     */
    private Boolean mIsActive;
    private String mName;
    private String mCode;
    /**
     * Prices are primitive doubles: an absent MRP or TP reads as 0.0 and is always written as a
     * number, never null.
     */
    private double mMRP;
    private double mTP;
    private String mPack;
    private Boolean mIsApproved;
    /**
     * Starts at 0, so a product built in code or read without Quantity reports 0; an explicit null
     * passed to the setter replaces it.
     */
    private Integer mQuantity = 0;
    private String mStock;
    /**
     * Starts at 1, which stays in place whenever SyncType is missing from the input or never set.
     */
    private int mSyncType = 1;
    private String SalesType;

    @JsonGetter( "Type" )
    @JsonWriteNullProperties
    public String getType() {
        return mType;
    }

    @JsonSetter( "Type" )
    public void setType( String pType ) {
        mType = pType;
    }

    @JsonGetter( "IsActive" )
    @JsonWriteNullProperties
    public Boolean getIsActive() {
        return mIsActive;
    }

    @JsonSetter( "IsActive" )
    public void setIsActive( Boolean pIsActive ) {
        mIsActive = pIsActive;
    }

    @JsonGetter( "TP" )
    @JsonWriteNullProperties
    public double getTP() {
        return mTP;
    }

    @JsonSetter( "TP" )
    public void setTP( double pTP ) {
        mTP = pTP;
    }

    @JsonGetter( "Pack" )
    @JsonWriteNullProperties
    public String getPack() {
        return mPack;
    }

    @JsonSetter( "Pack" )
    public void setPack( String pPack ) {
        mPack = pPack;
    }

    @JsonGetter( "MRP" )
    @JsonWriteNullProperties
    public double getMRP() {
        return mMRP;
    }

    @JsonSetter( "MRP" )
    public void setMRP( double pMRP ) {
        mMRP = pMRP;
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

    @JsonGetter( "Code" )
    @JsonWriteNullProperties
    public String getCode() {
        return mCode;
    }

    @JsonSetter( "Code" )
    public void setCode( String pCode ) {
        mCode = pCode;
    }

    @JsonGetter( "IsApproved" )
    @JsonWriteNullProperties
    public Boolean getIsApproved() {
        return mIsApproved;
    }

    @JsonSetter( "IsApproved" )
    public void setIsApproved( Boolean pIsApproved ) {
        mIsApproved = pIsApproved;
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

    @JsonGetter( "Quantity" )
    @JsonWriteNullProperties
    public Integer getQuantity() {
        return mQuantity;
    }

    @JsonSetter( "Quantity" )
    public void setQuantity( Integer pQuantity ) {
        mQuantity = pQuantity;
    }

    @JsonGetter( "Stock" )
    @JsonWriteNullProperties
    public String getStock() {
        return mStock;
    }

    @JsonSetter( "Stock" )
    public void setStock( String pStock ) {
        mStock = pStock;
    }

    @JsonGetter( "SyncType" )
    @JsonWriteNullProperties
    public int getSyncType() {
        return mSyncType;
    }

    @JsonSetter( "SyncType" )
    public void setSyncType( int pSyncType ) {
        mSyncType = pSyncType;
    }

    @JsonProperty("SalesType")
    public String getSalesType() {
        return SalesType;
    }

    @JsonProperty("SalesType")
    public void setSalesType(String salesType) {
        SalesType = salesType;
    }

}
