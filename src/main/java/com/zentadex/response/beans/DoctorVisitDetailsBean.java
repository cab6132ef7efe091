/*
 * Carries the detail of one doctor visit in JSON: requirement and comment text, an approval flag,
 * an Rx-seen count, "Accompanies" entries as key/value pairs, and four lists of
 * DoctorVisitDetailsProductBean. Each getter and setter pair binds a field to a PascalCase key.
 * The class-level order annotation fixes the sequence of those keys on output, whatever order the
 * methods appear in. Unknown input keys are ignored.
 */
package com.zentadex.response.beans;

import com.zentadex.utils.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ "DoctorRequirements", "Comments", "IsApproved", "RxSeen", "Accompanies", "PromotedProducts",
		"SampleProducts", "GiftedProducts", "PrescriptionProducts" })
public class DoctorVisitDetailsBean implements Serializable {
	private String mDoctorRequirements;
	private String mComments;
	// Stays null rather than false until a value is set.
	private Boolean mIsApproved;
	// Defaults to 0, so a payload without "RxSeen" reads back as 0 rather than null. setRxSeen
	// accepts null or a negative number unchecked.
	private Integer mRxSeen = 0;
	// Every list field starts empty, so a fresh or partly filled bean returns an empty list for a
	// missing key. Each getter returns the stored list itself, so a caller that adds to it
	// modifies this bean. A setter given null leaves the matching getter returning null.
	private List<KeyValuePair<String, String>> mAccompanies = new ArrayList<KeyValuePair<String, String>>();
	// All four product lists hold DoctorVisitDetailsProductBean, so the gift fields of that type
	// exist on every entry, whichever list it is in.
	private List<DoctorVisitDetailsProductBean> mPromotedProducts = new ArrayList<DoctorVisitDetailsProductBean>();
	private List<DoctorVisitDetailsProductBean> mSampleProducts = new ArrayList<DoctorVisitDetailsProductBean>();
	private List<DoctorVisitDetailsProductBean> mGiftedProducts = new ArrayList<DoctorVisitDetailsProductBean>();
	private List<DoctorVisitDetailsProductBean> mPrescriptionProducts = new ArrayList<DoctorVisitDetailsProductBean>();

	/**
	 * @return the mAccompanies
	 */
	@JsonGetter("Accompanies")
	@JsonWriteNullProperties
	public List<KeyValuePair<String, String>> getAccompanies() {
		return mAccompanies;
	}

	/**
	 * @param mAccompanies
	 *            the mAccompanies to set
	 */
	@JsonSetter("Accompanies")
	public void setAccompanies(List<KeyValuePair<String, String>> mAccompanies) {
		// Stores the caller's list reference rather than copying its entries, so later changes the
		// caller makes to that list show up here.
		this.mAccompanies = mAccompanies;
	}

	/**
	 * @return the mIsApproved
	 */
	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	/**
	 * @param mIsApproved
	 *            the mIsApproved to set
	 */
	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean mIsApproved) {
		this.mIsApproved = mIsApproved;
	}

	/**
	 * @return the mRxSeen
	 */
	@JsonGetter("RxSeen")
	@JsonWriteNullProperties
	public Integer getRxSeen() {
		return mRxSeen;
	}

	/**
	 * @param mRxSeen
	 *            the mRxSeen to set
	 */
	@JsonSetter("RxSeen")
	public void setRxSeen(Integer mRxSeen) {
		this.mRxSeen = mRxSeen;
	}

	/**
	 * @return the mSampleProducts
	 */
	@JsonGetter("SampleProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitDetailsProductBean> getSampleProducts() {
		return mSampleProducts;
	}

	/**
	 * @param mSampleProducts
	 *            the mSampleProducts to set
	 */
	@JsonSetter("SampleProducts")
	public void setSampleProducts(List<DoctorVisitDetailsProductBean> mSampleProducts) {
		this.mSampleProducts = mSampleProducts;
	}

	/**
	 * @return the mGiftedProducts
	 */
	@JsonGetter("GiftedProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitDetailsProductBean> getGiftedProducts() {
		return mGiftedProducts;
	}

	/**
	 * @param mGiftedProducts
	 *            the mGiftedProducts to set
	 */
	@JsonSetter("GiftedProducts")
	public void setGiftedProducts(List<DoctorVisitDetailsProductBean> mGiftedProducts) {
		this.mGiftedProducts = mGiftedProducts;
	}

	/**
	 * @return the mPromotedProducts
	 */
	@JsonGetter("PromotedProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitDetailsProductBean> getPromotedProducts() {
		return mPromotedProducts;
	}

	/**
	 * @param mPromotedProducts
	 *            the mPromotedProducts to set
	 */
	@JsonSetter("PromotedProducts")
	public void setPromotedProducts(List<DoctorVisitDetailsProductBean> mPromotedProducts) {
		this.mPromotedProducts = mPromotedProducts;
	}

	/**
	 * @return the mDoctorRequirements
	 */
	@JsonGetter("DoctorRequirements")
	@JsonWriteNullProperties
	public String getDoctorRequirements() {
		return mDoctorRequirements;
	}

	/**
	 * @param mDoctorRequirements
	 *            the mDoctorRequirements to set
	 */
	@JsonSetter("DoctorRequirements")
	public void setDoctorRequirements(String mDoctorRequirements) {
		this.mDoctorRequirements = mDoctorRequirements;
	}

	/**
	 * @return the mComments
	 */
	@JsonGetter("Comments")
	@JsonWriteNullProperties
	public String getComments() {
		return mComments;
	}

	/**
	 * @param mComments
	 *            the mComments to set
	 */
	@JsonSetter("Comments")
	public void setComments(String mComments) {
		this.mComments = mComments;
	}

	/**
	 * @return the mPrescriptionProducts
	 */
	@JsonGetter("PrescriptionProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitDetailsProductBean> getPrescriptionProducts() {
		return mPrescriptionProducts;
	}

	/**
	 * @param mPrescriptionProducts
	 *            the mPrescriptionProducts to set
	 */
	@JsonSetter("PrescriptionProducts")
	public void setPrescriptionProducts(List<DoctorVisitDetailsProductBean> mPrescriptionProducts) {
		this.mPrescriptionProducts = mPrescriptionProducts;
	}
}
