/*
 * Carries a survey submission as a Jackson 1.x bound object. It uses the same JSON keys as the
 * prescription bean for doctor, chamber, date, location, image and Products. It adds institute,
 * department, cluster, sub-market and treatment fields. Products reuses
 * CreatePrescriptionProductBean, so one product element format serves both payloads. Values pass
 * through unchanged, with no validation or derivation, and unknown keys are ignored on read.
 */
package com.zentadex.response.beans;

import com.zentadex.utils.PrescriptionType;
import com.zentadex.utils.TreatmentType;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Because unknown keys are ignored, a prescription-shaped body also binds here. Its CampaignId,
 * PrescriptionFrom and PrescriptionPaperType are dropped, while shared keys such as DoctorId fill
 * the matching fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateSurveyBean {
	private Long mInstituteDepartmentId;

	/**
	 * Typed as TreatmentType, so the incoming JSON value must be convertible by Jackson to that
	 * type.
	 */
	private TreatmentType mTreatmentType;

	private String mClusterName;

	private Long mInstituteId;

	/**
	 * The JSON key is SurveyType, but the value type is PrescriptionType. Changing either the key
	 * or the field type changes the wire format.
	 */
	private PrescriptionType mSurveyType;

	private List<CreatePrescriptionProductBean> mProducts;
	private Long mChamberId;
	private Long mDoctorId;
	/**
	 * Raw date text, stored without parsing.
	 */
	private String mPrescriptionDate;
	/**
	 * Boxed Doubles, so a survey sent without a location leaves both longitude and latitude null.
	 */
	private Double mLongitude;
	private Double mLatitude;
	private String mImageExt;
	/**
	 * ImageExt and ImageData are separate properties. Nothing here ties them together or decodes
	 * the data string.
	 */
	private String mImageData;
	/**
	 * This key also appears in DoctorSmallBean but is absent from the prescription bean.
	 */
	private Long mSubMarketId;


	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long aSubMarketId) {
		mSubMarketId = aSubMarketId;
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

	@JsonGetter("InstituteDepartmentId")
	@JsonWriteNullProperties
	public Long getInstituteDepartmentId() {
		return mInstituteDepartmentId;
	}

	@JsonSetter("InstituteDepartmentId")
	public void setInstituteDepartmentId(Long aInstituteDepartmentId) {
		mInstituteDepartmentId = aInstituteDepartmentId;
	}

	@JsonGetter("TreatmentType")
	@JsonWriteNullProperties
	public TreatmentType getTreatmentType() {
		return mTreatmentType;
	}

	@JsonSetter("TreatmentType")
	public void setTreatmentType(TreatmentType aTreatmentType) {
		mTreatmentType = aTreatmentType;
	}

	@JsonGetter("ClusterName")
	@JsonWriteNullProperties
	public String getClusterName() {
		return mClusterName;
	}

	@JsonSetter("ClusterName")
	public void setClusterName(String aClusterName) {
		mClusterName = aClusterName;
	}

	@JsonGetter("InstituteId")
	@JsonWriteNullProperties
	public Long getInstituteId() {
		return mInstituteId;
	}

	@JsonSetter("InstituteId")
	public void setInstituteId(Long aInstituteId) {
		mInstituteId = aInstituteId;
	}

	@JsonGetter("SurveyType")
	@JsonWriteNullProperties
	public PrescriptionType getSurveyType() {
		return mSurveyType;
	}

	@JsonSetter("SurveyType")
	public void setSurveyType(PrescriptionType aSurveyType) {
		mSurveyType = aSurveyType;
	}

	@JsonGetter("Products")
	@JsonWriteNullProperties
	public List<CreatePrescriptionProductBean> getProducts() {
		return mProducts;
	}

	/**
	 * Stores the caller's list reference directly, so the bean and the caller share one list.
	 */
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
}
