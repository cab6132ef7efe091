/*
 * Holds one prescription record as a Jackson 1.x data object. Each field is bound to a JSON
 * property by the capitalized name on its getter/setter pair. The bean has no logic beyond storing
 * and returning values. Every field starts as null until its setter runs. The nested Products
 * array is read into CreatePrescriptionProductBean elements.
 */
package com.zentadex.response.beans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * With ignoreUnknown, a payload can carry extra keys without failing the read. For example, a sent
 * "SubMarketId" is simply dropped, because this class declares no such property.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreatePrescriptionBean {
	private String mCampaignDisplayText;
	private Long mCampaignId;
	private String mImageExt;
	private String mImageData;
	private Long mChamberId;
	private Long mDoctorId;
	/**
	 * Kept as the raw text received. This class does not parse the date or check its format.
	 */
	private String mPrescriptionDate;
	/**
	 * Longitude and latitude are boxed Doubles, so an absent or null value stays null rather than
	 * becoming 0.0. Callers must check for null before unboxing.
	 */
	private Double mLongitude;
	private Double mLatitude;
	/**
	 * The setter stores the caller's list reference, not a copy. Later edits to that list show
	 * through this bean.
	 */
	private List<String> mPrescriptionFrom;

	private String mPrescriptionPaperType;
	/**
	 * Each JSON array element becomes one CreatePrescriptionProductBean. For example,
	 * [{"ProductId":7}] gives a single element with ProductId 7 and its other fields null.
	 */
	private List<CreatePrescriptionProductBean> mProducts;

	/**
	 * Every getter names its JSON key explicitly and carries the null-writing marker. The quoted
	 * key names, not the Java field names, are the wire format.
	 */
	@JsonGetter("CampaignDisplayText")
	@JsonWriteNullProperties
	public String getCampaignDisplayText() {
		return mCampaignDisplayText;
	}

	@JsonSetter("CampaignDisplayText")
	public void setCampaignDisplayText(String aCampaignDisplayText) {
		mCampaignDisplayText = aCampaignDisplayText;
	}

	@JsonGetter("CampaignId")
	@JsonWriteNullProperties
	public Long getCampaignId() {
		return mCampaignId;
	}

	@JsonSetter("CampaignId")
	public void setCampaignId(Long aCampaignId) {
		mCampaignId = aCampaignId;
	}

	@JsonGetter("ImageExt")
	@JsonWriteNullProperties
	public String getImageExt() {
		return mImageExt;
	}

	@JsonSetter("ImageExt")
	public void setImageExt(String aImageExt) {
		mImageExt = aImageExt;
	}

	@JsonGetter("ImageData")
	@JsonWriteNullProperties
	public String getImageData() {
		return mImageData;
	}

	@JsonSetter("ImageData")
	public void setImageData(String aImageData) {
		mImageData = aImageData;
	}

	@JsonGetter("Products")
	@JsonWriteNullProperties
	public List<CreatePrescriptionProductBean> getProducts() {
		return mProducts;
	}

	@JsonSetter("Products")
	public void setProducts(List<CreatePrescriptionProductBean> aProducts) {
		mProducts = aProducts;
	}

	@JsonGetter("ChamberId")
	@JsonWriteNullProperties
	public Long getChamberId() {
		return mChamberId;
	}

	@JsonSetter("ChamberId")
	public void setChamberId(Long aChamberId) {
		mChamberId = aChamberId;
	}

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long aDoctorId) {
		mDoctorId = aDoctorId;
	}

	@JsonGetter("PrescriptionDate")
	@JsonWriteNullProperties
	public String getPrescriptionDate() {
		return mPrescriptionDate;
	}

	@JsonSetter("PrescriptionDate")
	public void setPrescriptionDate(String aPrescriptionDate) {
		mPrescriptionDate = aPrescriptionDate;
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double aLongitude) {
		mLongitude = aLongitude;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double aLatitude) {
		mLatitude = aLatitude;
	}

	@JsonGetter("PrescriptionPaperType")
	@JsonWriteNullProperties
	public String getPrescriptionPaperType() {
		return mPrescriptionPaperType;
	}

	@JsonSetter("PrescriptionPaperType")
	public void setPrescriptionPaperType(String aPrescriptionPaperType) {
		mPrescriptionPaperType = aPrescriptionPaperType;
	}

	/**
	 * Returns the stored list itself, as getProducts does. Callers that modify the result change
	 * this bean's state.
	 */
	@JsonGetter("PrescriptionFrom")
	@JsonWriteNullProperties
	public List<String> getPrescriptionFrom() {
		return mPrescriptionFrom;
	}

	@JsonSetter("PrescriptionFrom")
	public void setPrescriptionFrom(List<String> aPrescriptionFrom) {
		mPrescriptionFrom = aPrescriptionFrom;
	}
}
