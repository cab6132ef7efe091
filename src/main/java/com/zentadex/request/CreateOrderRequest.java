/*
 * Maps an order, a battery charge and four cell strings to and from JSON through Jackson
 * annotations. Each getter's @JsonGetter name fixes the JSON key written, and the matching
 * @JsonSetter reads that same key back into the field. Every getter also carries
 * @JsonWriteNullProperties, so a field that was never set still appears in the output as a key
 * with a null value.
 */
package com.zentadex.request;

import com.zentadex.response.beans.CreateOrderBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Keys in incoming JSON that match no setter here are skipped rather than making the read fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderRequest extends BaseRequest {


    private CreateOrderBean mOrder;
    /**
     * Boxed Double rather than double, so an unset charge is written as null instead of 0.0.
     */
    private Double mBatteryCharge;
    /**
     * The four cell values are plain Strings that are never parsed or checked, so each is written
     * exactly as its setter received it.
     */
    private String mMCC;
    private String mMNC;
    private String mLAC;
    private String mCellId;

    /**
     * The nested order bean is written as a JSON object under "Order", or as "Order": null when
     * none was set.
     */
    @JsonGetter("Order")
    @JsonWriteNullProperties
    public CreateOrderBean getOrder() {
        return mOrder;
    }

    @JsonSetter("Order")
    public void setOrder(CreateOrderBean mOrder) {
        this.mOrder = mOrder;
    }

    @JsonGetter("BatteryCharge")
    @JsonWriteNullProperties
    public Double getBatteryCharge() {
        return mBatteryCharge;
    }

    @JsonSetter("BatteryCharge")
    public void setBatteryCharge(Double mBatteryCharge) {
        this.mBatteryCharge = mBatteryCharge;
    }

    @JsonGetter("MCC")
    @JsonWriteNullProperties
    public String getMCC() {
        return mMCC;
    }

    @JsonSetter("MCC")
    public void setMCC(String mMCC) {
        this.mMCC = mMCC;
    }

    @JsonGetter("MNC")
    @JsonWriteNullProperties
    public String getMNC() {
        return mMNC;
    }

    @JsonSetter("MNC")
    public void setMNC(String mMNC) {
        this.mMNC = mMNC;
    }

    @JsonGetter("LAC")
    @JsonWriteNullProperties
    public String getLAC() {
        return mLAC;
    }

    @JsonSetter("LAC")
    public void setLAC(String mLAC) {
        this.mLAC = mLAC;
    }

    @JsonGetter("CellId")
    @JsonWriteNullProperties
    public String getCellId() {
        return mCellId;
    }

    @JsonSetter("CellId")
    public void setCellId(String mCellId) {
        this.mCellId = mCellId;
    }
}
