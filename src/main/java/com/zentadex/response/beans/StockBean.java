/*
 * Represents a product's stock at one depot, identified by product id, code and name plus the
 * depot id, and read from or written to JSON under capitalized property names. It implements
 * Serializable, so instances can also go through Java serialization. Unknown JSON properties are
 * ignored on read.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockBean implements Serializable{
	private Long mProductId;
    private String mProductCode;
    private String mProductName;
    private Long mDepotId;
    /**
     * Quantity is a primitive double, so it is never null. An unset quantity and a real zero both
     * serialize as 0.0.
     */
    private double mQuantity;
    /**
     * LastUpdated stays a String. This bean neither parses it nor checks it as a date, so any text
     * is accepted and returned unchanged.
     */
    private String mLastUpdated;
    
    @JsonGetter("LastUpdated")
	@JsonWriteNullProperties
    public String getLastUpdated() {
		return mLastUpdated;
	}
    @JsonSetter("LastUpdated")
	public void setLastUpdated(String mLastUpdated) {
		this.mLastUpdated = mLastUpdated;
	}
    @JsonGetter("Quantity")
	@JsonWriteNullProperties
    public double getQuantity() {
        return mQuantity;
    }
    @JsonSetter("Quantity")
    public void setQuantity(double mQuantity) {
        this.mQuantity = mQuantity;
    }
    @JsonGetter("DepotId")
	@JsonWriteNullProperties
    public Long getDepotId() {
        return mDepotId;
    }
    @JsonSetter("DepotId")
    public void setDepotId(Long mDepotId) {
        this.mDepotId = mDepotId;
    }
    @JsonGetter("ProductName")
	@JsonWriteNullProperties
    public String getProductName() {
        return mProductName;
    }
    @JsonSetter("ProductName")
    public void setProductName(String mProductName) {
        this.mProductName = mProductName;
    }
    @JsonGetter("ProductCode")
	@JsonWriteNullProperties
    public String getProductCode() {
        return mProductCode;
    }
    @JsonSetter("ProductCode")
    public void setProductCode(String mProductCode) {
        this.mProductCode = mProductCode;
    }
    @JsonGetter("ProductId")
	@JsonWriteNullProperties
    public Long getProductId() {
        return mProductId;
    }
    @JsonSetter("ProductId")
    public void setProductId(Long mProductId) {
        this.mProductId = mProductId;
    }
}
