/*
 * Full JSON body for recording a doctor appointment. It holds the doctor and dates, the chamber
 * address and coordinates, notes and flags, four single accompany ids plus a list, a visit status,
 * battery and cell fields, and four separate product lists. Each property is a plain field whose
 * getter and setter bind it to a fixed key, so the wire names come from the annotation strings.
 * Nothing is validated or derived here, and callers fill in the fields before the object is
 * serialized.
 */
package com.zentadex.request;

import com.zentadex.response.beans.DoctorVisitProductBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateDoctorAppointmentRequest extends BaseRequest{
	
	private Long mDoctorId;
	/**
	 * ScheduledOn and VisitedDate are plain strings, so their format is whatever the caller
	 * writes; nothing here parses or checks them.
	 */
	private String mScheduledOn;
	private String mVisitedDate;
	private String mChamberAddress;
	/**
	 * Coordinates are Double wrappers, so they can stay null when unset, which is distinct from
	 * 0.0, a valid coordinate.
	 */
	private Double mLatitude;
	private Double mLongitude;

	private String mDoctorRequirement;
	private String mComments;
	/**
	 * Nullable Boolean flags, each with three states: true, false, or null when never set.
	 */
	private Boolean mPenProvided;
	private Boolean mPadProvided;

	/**
	 * Accompanies holds a list of strings, while Accompany1 to Accompany4 are separate Long ids.
	 * The two forms are sent independently, and nothing keeps them consistent.
	 */
	private List<String> mAccompanies;
	private Long mAccompany1;
	private Long mAccompany2;
	private Long mAccompany3;
	private Long mAccompany4;
	
	/**
	 * Free-form string; this class enforces no set of allowed values.
	 */
	private String mVisitStatus;

	/**
	 * Double wrapper, null until set; no range is checked.
	 */
	private Double mBatteryCharge;

	/**
	 * MCC, MNC, LAC and CellId are all kept as strings, so the caller must convert any numeric
	 * value before setting it.
	 */
	private String mMCC;

	private String mMNC;

	private String mLAC;

	private String mCellId;

	/**
	 * Integer wrapper, so zero and unset stay distinct: 0 is sent as 0 and unset as null.
	 */
	private Integer mRxSeen;

	/**
	 * Four lists of the same bean type, each under its own key; a product placed in more than one
	 * list is sent in each of them.
	 */
	private List<DoctorVisitProductBean> mPromotedProducts;

	private List<DoctorVisitProductBean> mSampleProducts;

	private List<DoctorVisitProductBean> mGiftedProducts;

	private List<DoctorVisitProductBean> mPrescriptionProducts;

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId(){
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long DoctorId){
		this.mDoctorId = DoctorId;
	}

	@JsonGetter("ScheduledOn")
	@JsonWriteNullProperties
	public String getScheduledOn(){
		return mScheduledOn;
	}

	@JsonSetter("ScheduledOn")
	public void setScheduledOn(String ScheduledOn){
		this.mScheduledOn = ScheduledOn;
	}

	@JsonGetter("VisitedDate")
	@JsonWriteNullProperties
	public String getVisitedDate(){
		return mVisitedDate;
	}

	@JsonSetter("VisitedDate")
	public void setVisitedDate(String VisitedDate){
		this.mVisitedDate = VisitedDate;
	}

	@JsonGetter("ChamberAddress")
	@JsonWriteNullProperties
	public String getChamberAddress(){
		return mChamberAddress;
	}

	@JsonSetter("ChamberAddress")
	public void setChamberAddress(String ChamberAddress){
		this.mChamberAddress = ChamberAddress;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude(){
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double Latitude){
		this.mLatitude = Latitude;
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude(){
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double Longitude){
		this.mLongitude = Longitude;
	}

	@JsonGetter("DoctorRequirement")
	@JsonWriteNullProperties
	public String getDoctorRequirement(){
		return mDoctorRequirement;
	}

	@JsonSetter("DoctorRequirement")
	public void setDoctorRequirement(String DoctorRequirement){
		this.mDoctorRequirement = DoctorRequirement;
	}

	@JsonGetter("Comments")
	@JsonWriteNullProperties
	public String getComments(){
		return mComments;
	}

	@JsonSetter("Comments")
	public void setComments(String Comments){
		this.mComments = Comments;
	}

	@JsonGetter("PenProvided")
	@JsonWriteNullProperties
	public Boolean isPenProvided(){
		return mPenProvided;
	}

	@JsonSetter("PenProvided")
	public void setPenProvided(Boolean PenProvided){
		this.mPenProvided = PenProvided;
	}

	@JsonGetter("PadProvided")
	@JsonWriteNullProperties
	public Boolean isPadProvided(){
		return mPadProvided;
	}

	@JsonSetter("PadProvided")
	public void setPadProvided(Boolean PadProvided){
		this.mPadProvided = PadProvided;
	}

	@JsonGetter("Accompanies")
	@JsonWriteNullProperties
	public List<String> getAccompanies(){
		return mAccompanies;
	}

	@JsonSetter("Accompanies")
	public void setAccompanies(List<String> Accompanies){
		this.mAccompanies = Accompanies;
	}

	@JsonGetter("Accompany1")
	@JsonWriteNullProperties
	public Long getAccompany1(){
		return mAccompany1;
	}

	@JsonSetter("Accompany1")
	public void setAccompany1(Long accompany1) {
		this.mAccompany1 = accompany1;
	}

	@JsonGetter("Accompany2")
	@JsonWriteNullProperties
	public Long getAccompany2(){
		return mAccompany2;
	}

	@JsonSetter("Accompany2")
	public void setAccompany2(Long accompany2) {
		this.mAccompany2 = accompany2;
	}

	@JsonGetter("Accompany3")
	@JsonWriteNullProperties
	public Long getAccompany3(){
		return mAccompany3;
	}

	@JsonSetter("Accompany3")
	public void setAccompany3(Long accompany3) {
		this.mAccompany3 = accompany3;
	}

	@JsonGetter("Accompany4")
	@JsonWriteNullProperties
	public Long getAccompany4(){
		return mAccompany4;
	}

	@JsonSetter("Accompany4")
	public void setAccompany4(Long accompany4) {
		this.mAccompany4 = accompany4;
	}

	@JsonGetter("VisitStatus")
	@JsonWriteNullProperties
	public String getVisitStatus(){
		return mVisitStatus;
	}

	@JsonSetter("VisitStatus")
	public void setVisitStatus(String visitStatus) {
		this.mVisitStatus = visitStatus;
	}

	@JsonGetter("BatteryCharge")
	@JsonWriteNullProperties
	public Double getBatteryCharge(){
		return mBatteryCharge;
	}

	@JsonSetter("BatteryCharge")
	public void setBatteryCharge(Double BatteryCharge){
		this.mBatteryCharge = BatteryCharge;
	}

	@JsonGetter("MCC")
	@JsonWriteNullProperties
	public String getMCC(){
		return mMCC;
	}

	@JsonSetter("MCC")
	public void setMCC(String MCC){
		this.mMCC = MCC;
	}

	@JsonGetter("MNC")
	@JsonWriteNullProperties
	public String getMNC(){
		return mMNC;
	}

	@JsonSetter("MNC")
	public void setMNC(String MNC){
		this.mMNC = MNC;
	}

	@JsonGetter("LAC")
	@JsonWriteNullProperties
	public String getLAC(){
		return mLAC;
	}

	@JsonSetter("LAC")
	public void setLAC(String LAC){
		this.mLAC = LAC;
	}

	@JsonGetter("CellId")
	@JsonWriteNullProperties
	public String getCellId(){
		return mCellId;
	}

	@JsonSetter("CellId")
	public void setCellId(String CellId){
		this.mCellId = CellId;
	}

	@JsonGetter("RxSeen")
	@JsonWriteNullProperties
	public Integer getRxSeen(){
		return mRxSeen;
	}

	@JsonSetter("RxSeen")
	public void setRxSeen(Integer RxSeen){
		this.mRxSeen = RxSeen;
	}

	@JsonGetter("PromotedProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitProductBean> getPromotedProducts(){
		return mPromotedProducts;
	}

	@JsonSetter("PromotedProducts")
	public void setPromotedProducts(List<DoctorVisitProductBean> PromotedProducts){
		this.mPromotedProducts = PromotedProducts;
	}

	@JsonGetter("SampleProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitProductBean> getSampleProducts(){
		return mSampleProducts;
	}

	@JsonSetter("SampleProducts")
	public void setSampleProducts(List<DoctorVisitProductBean> SampleProducts){
		this.mSampleProducts = SampleProducts;
	}

	@JsonGetter("GiftedProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitProductBean> getGiftedProducts(){
		return mGiftedProducts;
	}

	@JsonSetter("GiftedProducts")
	public void setGiftedProducts(List<DoctorVisitProductBean> GiftedProducts){
		this.mGiftedProducts = GiftedProducts;
	}

	@JsonGetter("PrescriptionProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitProductBean> getPrescriptionProducts(){
		return mPrescriptionProducts;
	}

	@JsonSetter("PrescriptionProducts")
	public void setPrescriptionProducts(List<DoctorVisitProductBean> PrescriptionProducts){
		this.mPrescriptionProducts = PrescriptionProducts;
	}
}
