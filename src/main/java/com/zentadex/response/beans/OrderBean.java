package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Jackson 1.x (codehaus) binding: unknown JSON properties are skipped on read, so a newer payload
 * with extra keys still deserializes. Every getter is marked to write its value even when null, so
 * each key appears in the output with null rather than being dropped.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class OrderBean implements Serializable{
	// Boxed types here let a missing JSON key stay null, distinct from false or zero, and it is
	// written back out as null.
	private Boolean mApproved;
	private Long mApprovedById;
	private String mApprovedByName;
	// Dates in this bean are kept as plain strings; no format is parsed or checked here, so
	// whatever text the sender provides is passed through unchanged.
	private String mApprovedOn;
	/**
	 * @return the mApprovedOn
	 */
	@JsonGetter("ApprovedOn")
	@JsonWriteNullProperties
	public String getApprovedOn() {
		return mApprovedOn;
	}
	/**
	 * @param mApprovedOn the mApprovedOn to set
	 */
	@JsonSetter("ApprovedOn")
	public void setApprovedOn(String mApprovedOn) {
		this.mApprovedOn = mApprovedOn;
	}
	/**
	 * @return the mApprovedByName
	 */
	@JsonGetter("ApprovedByName")
	@JsonWriteNullProperties
	public String getApprovedByName() {
		return mApprovedByName;
	}
	/**
	 * @param mApprovedByName the mApprovedByName to set
	 */
	@JsonSetter("ApprovedByName")
	public void setApprovedByName(String mApprovedByName) {
		this.mApprovedByName = mApprovedByName;
	}
	/**
	 * @return the mApprovedById
	 */
	@JsonGetter("ApprovedById")
	@JsonWriteNullProperties
	public Long getApprovedById() {
		return mApprovedById;
	}
	/**
	 * @param mApprovedById the mApprovedById to set
	 */
	@JsonSetter("ApprovedById")
	public void setApprovedById(Long mApprovedById) {
		this.mApprovedById = mApprovedById;
	}
	/**
	 * @return the mApproved
	 */
	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public Boolean getApproved() {
		return mApproved;
	}
	/**
	 * @param mApproved the mApproved to set
	 */
	@JsonSetter("Approved")
	public void setApproved(Boolean mApproved) {
		this.mApproved = mApproved;
	}
	// Field declarations are scattered between accessors; the JSON key comes from each annotation,
	// not from the field name or its position.
	private String mPaymentType;
	/**
	 * @return the mPaymentType
	 */
	@JsonGetter("PaymentType")
	@JsonWriteNullProperties
	public String getPaymentType() {
		return mPaymentType;
	}
	/**
	 * @param mPaymentType the mPaymentType to set
	 */
	@JsonSetter("PaymentType")
	public void setPaymentType(String mPaymentType) {
		this.mPaymentType = mPaymentType;
	}
	// Nested line items are bound as OrderDetailsBean through the setter's generic type. A missing
	// or null "Products" key leaves this null rather than an empty list, so callers must check
	// before iterating.
	private List<OrderDetailsBean> mProducts;
	// The chemist's coordinates are held separately from the order's own Latitude and Longitude
	// below; both pairs may be null independently.
	private Double mChemistLongitude;
	
	/**
	 * @return the mChemistLongitude
	 */
	@JsonGetter("ChemistLongitude")
	@JsonWriteNullProperties
	public Double getChemistLongitude() {
		return mChemistLongitude;
	}


	/**
	 * @param mChemistLongitude the mChemistLongitude to set
	 */
	@JsonSetter("ChemistLongitude")
	public void setChemistLongitude(Double mChemistLongitude) {
		this.mChemistLongitude = mChemistLongitude;
	}


	private Double mChemistLatitude;
	/**
	 * @return the mChemistLatitude
	 */
	@JsonGetter("ChemistLatitude")
	@JsonWriteNullProperties
	public Double getChemistLatitude() {
		return mChemistLatitude;
	}


	/**
	 * @param mChemistLatitude the mChemistLatitude to set
	 */
	@JsonSetter("ChemistLatitude")
	public void setChemistLatitude(Double mChemistLatitude) {
		this.mChemistLatitude = mChemistLatitude;
	}


	private String mCreatedOn;
	/**
	 * @return the mCreatedOn
	 */
	@JsonGetter("CreatedOn")
	@JsonWriteNullProperties
	public String getCreatedOn() {
		return mCreatedOn;
	}


	/**
	 * @param mCreatedOn the mCreatedOn to set
	 */
	@JsonSetter("CreatedOn")
	public void setCreatedOn(String mCreatedOn) {
		this.mCreatedOn = mCreatedOn;
	}


	private String mChemistName;
	/**
	 * @return the mChemistName
	 */
	@JsonGetter("ChemistName")
	@JsonWriteNullProperties
	public String getChemistName() {
		return mChemistName;
	}


	/**
	 * @param mChemistName the mChemistName to set
	 */
	@JsonSetter("ChemistName")
	public void setChemistName(String mChemistName) {
		this.mChemistName = mChemistName;
	}


	private String mFieldForceName;
	/**
	 * @return the mFieldForceName
	 */
	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}


	/**
	 * @param mFieldForceName the mFieldForceName to set
	 */
	@JsonSetter("FieldForceName")
	public void setFieldForceName(String mFieldForceName) {
		this.mFieldForceName = mFieldForceName;
	}


	/**
	 * @return the mProducts
	 */
	@JsonGetter("Products")
	@JsonWriteNullProperties
	public List<OrderDetailsBean> getProducts() {
		return mProducts;
	}


	/**
	 * @param mProducts the mProducts to set
	 */
	@JsonSetter("Products")
	public void setProducts(List<OrderDetailsBean> mProducts) {
		this.mProducts = mProducts;
	}


	// Coordinates are boxed doubles with no range check; a value outside -90..90 or -180..180 is
	// stored as given.
	private Double mLongitude;
	private Double mLatitude;
	private Long mOrderId;
	
	
	
	/**
	 * @return the mLongitude
	 */
	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}


	/**
	 * @param mLongitude the mLongitude to set
	 */
	@JsonSetter("Longitude")
	public void setLongitude(Double mLongitude) {
		this.mLongitude = mLongitude;
	}


	/**
	 * @return the mLatitude
	 */
	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}


	/**
	 * @param mLatitude the mLatitude to set
	 */
	@JsonSetter("Latitude")
	public void setLatitude(Double mLatitude) {
		this.mLatitude = mLatitude;
	}


	/**
	 * @return the mOrderId
	 */
	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId() {
		return mOrderId;
	}


	/**
	 * @param mOrderId the mOrderId to set
	 */
	@JsonSetter("OrderId")
	public void setOrderId(Long mOrderId) {
		this.mOrderId = mOrderId;
	}


	// The discount type string and amount are stored independently; nothing here ties their values
	// together or applies the discount to TotalAmount.
	private String mDiscountType;
	private Double mDiscountAmount;
	// Primitive double, unlike DiscountAmount: an absent "TotalAmount" key leaves it 0.0, and it
	// can never be written as null, so zero cannot be told apart from a missing value. Changing it
	// to Double would change the output for that case.
	private double mTotalAmount;
	private Long mChemistId;
	private Long mFieldForceId;
	
	/**
	 * @return the mDiscountType
	 */
	@JsonGetter("DiscountType")
	@JsonWriteNullProperties
	public String getDiscountType() {
		return mDiscountType;
	}


	/**
	 * @param mDiscountType the mDiscountType to set
	 */
	@JsonSetter("DiscountType")
	public void setDiscountType(String mDiscountType) {
		this.mDiscountType = mDiscountType;
	}


	/**
	 * @return the mDiscountAmount
	 */
	@JsonGetter("DiscountAmount")
	@JsonWriteNullProperties
	public Double getDiscountAmount() {
		return mDiscountAmount;
	}


	/**
	 * @param mDiscountAmount the mDiscountAmount to set
	 */
	@JsonSetter("DiscountAmount")
	public void setDiscountAmount(Double mDiscountAmount) {
		this.mDiscountAmount = mDiscountAmount;
	}


	/**
	 * @return the mTotalAmount
	 */
	@JsonGetter("TotalAmount")
	@JsonWriteNullProperties
	public double getTotalAmount() {
		return mTotalAmount;
	}


	/**
	 * @param mTotalAmount the mTotalAmount to set
	 */
	@JsonSetter("TotalAmount")
	public void setTotalAmount(double mTotalAmount) {
		this.mTotalAmount = mTotalAmount;
	}


	/**
	 * @return the mChemistId
	 */
	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}


	/**
	 * @param mChemistId the mChemistId to set
	 */
	@JsonSetter("ChemistId")
	public void setChemistId(Long mChemistId) {
		this.mChemistId = mChemistId;
	}


	/**
	 * @return the mFieldForceId
	 */
	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}


	/**
	 * @param mFieldForceId the mFieldForceId to set
	 */
	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mFieldForceId) {
		this.mFieldForceId = mFieldForceId;
	}


	
	
}
