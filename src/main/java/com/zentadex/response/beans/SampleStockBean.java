/*
 * Describes the quantity of a sample product held by one field-force member, along with ids,
 * codes, names and a role for both the member and the product. JSON output follows the property
 * order declared on the class, with ids first and Quantity last, regardless of the order the
 * getters appear in. There is no ignore-unknown setting, so an unrecognized incoming property
 * makes Jackson fail unless the mapper is configured otherwise.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonPropertyOrder({"SampleStockId", "FieldForceId",
	"FieldForceCode", "FieldForceName", "UserRole", "ProductId",
	"ProductCode", "ProductName", "Quantity"})
public class SampleStockBean {

	private Long mSampleStockId;
	private Long mFieldForceId;
	private String mFieldForceCode;
	private String mFieldForceName;
	// UserRole is a free string, and no set of allowed roles is enforced here.
	private String mUserRole;
	private Long mProductId;
	private String mProductCode;
	private String mProductName;
	// Quantity is the only field with a default. An unset stock serializes Quantity as 0.0, while
	// the unset ids and strings serialize as null.
	private Double mQuantity = 0.0;

	@JsonGetter("SampleStockId")
	@JsonWriteNullProperties
	public Long getSampleStockId() {
		return mSampleStockId;
	}
	@JsonSetter("SampleStockId")
	public void setSampleStockId(Long mSampleStockId) {
		this.mSampleStockId = mSampleStockId;
	}
	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}
	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mFieldForceId) {
		this.mFieldForceId = mFieldForceId;
	}
	@JsonGetter("FieldForceCode")
	@JsonWriteNullProperties
	public String getFieldForceCode() {
		return mFieldForceCode;
	}
	@JsonSetter("FieldForceCode")
	public void setFieldForceCode(String mFieldForceCode) {
		this.mFieldForceCode = mFieldForceCode;
	}
	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}
	@JsonSetter("FieldForceName")
	public void setFieldForceName(String mFieldForceName) {
		this.mFieldForceName = mFieldForceName;
	}

	@JsonGetter("UserRole")
	@JsonWriteNullProperties
	public String getUserRole() {
		return mUserRole;
	}
	@JsonSetter("UserRole")
	public void setUserRole(String mUserRole) {
		this.mUserRole = mUserRole;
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
	@JsonGetter("ProductCode")
	@JsonWriteNullProperties
	public String getProductCode() {
		return mProductCode;
	}
	@JsonSetter("ProductCode")
	public void setProductCode(String mProductCode) {
		this.mProductCode = mProductCode;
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
	
	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Double getQuantity() {
		return mQuantity;
	}
	@JsonSetter("Quantity")
	public void setQuantity(Double mQuantity) {
		this.mQuantity = mQuantity;
	}
}
