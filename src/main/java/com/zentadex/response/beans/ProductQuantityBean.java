/*
 * Pairs a product's id, code and name with a quantity, and is the element type of the Products
 * list in RxVisitBean. Jackson 1.x maps the fields through named accessors; with no ignoreUnknown
 * setting, unrecognised input properties fail deserialization unless the mapper allows them.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Fixes the written order as ProductId, ProductName, Quantity; ProductCode is not listed, so it is
 * written after these three.
 */
@JsonPropertyOrder({
        "ProductId",
        "ProductName",
        "Quantity"
})
public class ProductQuantityBean implements Serializable {


    private Long mProductId;
    private String mProductCode;
    private String mProductName;
    // Defaults to 0 when Quantity is absent from the input or never set.
    private Integer mQuantity = 0;

    @JsonGetter( "ProductId" )
    @JsonWriteNullProperties
    public Long getProductId() {
        return mProductId;
    }

    @JsonSetter( "ProductId" )
    public void setProductId( Long pProductId ) {
        mProductId = pProductId;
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

    @JsonGetter( "ProductName" )
    @JsonWriteNullProperties
    public String getProductName() {
        return mProductName;
    }

    @JsonSetter( "ProductName" )
    public void setProductName( String pProductName ) {
        mProductName = pProductName;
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


}
