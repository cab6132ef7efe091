/*
 * Maps a survey, a battery charge and four cell strings onto JSON keys through annotated getters.
 * Every getter is marked @JsonWriteNullProperties, so an unset field is still written as its key
 * with a null value. The setters store each value as given, without checks or copies.
 */
package com.zentadex.request;

import com.zentadex.response.beans.CreateSurveyBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateSurveyRequest extends BaseRequest {

    private Double mBatteryCharge;
    private String mMCC;
    private String mMNC;
    private String mLAC;
    private String mCellId;
    /**
     * The survey bean is nested as a JSON object under the "Survey" key and is held by reference,
     * so later edits to the same bean are what gets serialized.
     */
    private CreateSurveyBean mSurvey;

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

    @JsonGetter("Survey")
    @JsonWriteNullProperties
    public CreateSurveyBean getSurvey() {
        return mSurvey;
    }

    @JsonSetter("Survey")
    public void setPrescription(CreateSurveyBean mSurvey) {
        this.mSurvey = mSurvey;
    }
}
