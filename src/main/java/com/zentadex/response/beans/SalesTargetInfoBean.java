/*
 * Carries one person's sales-target figures as a JSON bean, mapping each field to a capitalized
 * property name through Jackson getter and setter annotations. It holds three groups of numbers
 * side by side, for orders, Rx and chemists, and each group has a target, an achieved value and a
 * ratio field. Unknown incoming properties are skipped on read, and the getters ask for null
 * values to be written out rather than dropped.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesTargetInfoBean {

	private String mPersonCode;
	/**
	 * The numeric fields start at zero, so a bean that is only partly filled still serializes 0
	 * rather than null. A setter given null, such as from a JSON null, replaces the zero with
	 * null.
	 */
	private Double mOrderTargetAmount = 0.0;
	private Double mOrderAchievedAmount = 0.0;
	/**
	 * The ratio fields are stored, not computed. Setting a target of 200.0 and an achieved amount
	 * of 150.0 leaves OrderPercentage at whatever was last set, not 75.0, so the caller must keep
	 * the three values consistent.
	 */
	private Double mOrderPercentage = 0.0;
	private Integer mRxTarget = 0;
	private Integer mRxCaptured = 0;
	private Double mRxAchievement = 0.0;
	private Integer mChemistTarget = 0;
	private Integer mChemistAttended= 0;
	private Double mChemistPercentage = 0.0;

	/**
	 * The explicit name fixes the wire property as RxCaptured. Without it, Jackson would derive
	 * rxCaptured from the method name.
	 */
	@JsonGetter("RxCaptured")
	@JsonWriteNullProperties
	public Integer getRxCaptured() {
		return mRxCaptured;
	}

	@JsonSetter("RxCaptured")
	public void setRxCaptured(Integer mRxCaptured) {
		this.mRxCaptured = mRxCaptured;
	}

	@JsonGetter("ChemistPercentage")
	@JsonWriteNullProperties
	public Double getChemistPercentage() {
		return mChemistPercentage;
	}

	@JsonSetter("ChemistPercentage")
	public void setChemistPercentage(Double mChemistPercentage) {
		this.mChemistPercentage = mChemistPercentage;
	}

	@JsonGetter("ChemistAttended")
	@JsonWriteNullProperties
	public Integer getChemistAttended() {
		return mChemistAttended;
	}

	@JsonSetter("ChemistAttended")
	public void setChemistAttended(Integer mChemistAttended) {
		this.mChemistAttended = mChemistAttended;
	}

	@JsonGetter("ChemistTarget")
	@JsonWriteNullProperties
	public Integer getChemistTarget() {
		return mChemistTarget;
	}

	@JsonSetter("ChemistTarget")
	public void setChemistTarget(Integer mChemistTarget) {
		this.mChemistTarget = mChemistTarget;
	}

	@JsonGetter("RxAchievement")
	@JsonWriteNullProperties
	public Double getRxAchievement() {
		return mRxAchievement;
	}

	@JsonSetter("RxAchievement")
	public void setRxAchievement(Double mRxAchievement) {
		this.mRxAchievement = mRxAchievement;
	}

	@JsonGetter("RxTarget")
	@JsonWriteNullProperties
	public Integer getRxTarget() {
		return mRxTarget;
	}

	@JsonSetter("RxTarget")
	public void setRxTarget(Integer mRxTarget) {
		this.mRxTarget = mRxTarget;
	}

	@JsonGetter("PersonCode")
	@JsonWriteNullProperties
	public String getPersonCode() {
		return mPersonCode;
	}

	@JsonSetter("PersonCode")
	public void setPersonCode(String mPersonCode) {
		this.mPersonCode = mPersonCode;
	}

	@JsonGetter("OrderPercentage")
	@JsonWriteNullProperties
	public Double getOrderPercentage() {
		return mOrderPercentage;
	}

	@JsonSetter("OrderPercentage")
	public void setOrderPercentage(Double mOrderPercentage) {
		this.mOrderPercentage = mOrderPercentage;
	}

	@JsonGetter("OrderAchievedAmount")
	@JsonWriteNullProperties
	public Double getOrderAchievedAmount() {
		return mOrderAchievedAmount;
	}

	@JsonSetter("OrderAchievedAmount")
	public void setOrderAchievedAmount(Double mOrderAchievedAmount) {
		this.mOrderAchievedAmount = mOrderAchievedAmount;
	}

	@JsonGetter("OrderTargetAmount")
	@JsonWriteNullProperties
	public Double getOrderTargetAmount() {
		return mOrderTargetAmount;
	}

	@JsonSetter("OrderTargetAmount")
	public void setOrderTargetAmount(Double mOrderTargetAmount) {
		this.mOrderTargetAmount = mOrderTargetAmount;
	}

}
