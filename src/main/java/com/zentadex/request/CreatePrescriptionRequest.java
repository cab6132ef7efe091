/*
 * Maps a prescription, a battery charge and four cell strings onto JSON keys. Each getter names
 * its key with @JsonGetter, and @JsonWriteNullProperties keeps that key in the output with a null
 * value when the field is unset. As a result, all six keys declared here are always written.
 */
package com.zentadex.request;

import com.zentadex.response.beans.CreatePrescriptionBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreatePrescriptionRequest extends BaseRequest {

    /**
     * Boxed so that a charge that was never set serializes as null rather than as a default
     * number.
     */
    private Double mBatteryCharge;
    private String mMCC;
    private String mMNC;
    private String mLAC;
    private String mCellId;

    /**
     * Holds the caller's bean by reference, with no copy taken, so changes made to that bean after
     * setPrescription are still seen when this request is serialized.
     */
    private CreatePrescriptionBean mPrescription;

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

    public void setMCC(String mMCC) {
        this.mMCC = mMCC;
    }

    @JsonGetter("MNC")
    @JsonWriteNullProperties
    public String getMNC() {
        return mMNC;
    }

    public void setMNC(String mMNC) {
        this.mMNC = mMNC;
    }

    @JsonGetter("LAC")
    @JsonWriteNullProperties
    public String getLAC() {
        return mLAC;
    }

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

    @JsonGetter("Prescription")
    @JsonWriteNullProperties
    public CreatePrescriptionBean getPrescription() {
        return mPrescription;
    }

    @JsonSetter("Prescription")
    public void setPrescription(CreatePrescriptionBean mPrescription) {
        this.mPrescription = mPrescription;
    }
}
