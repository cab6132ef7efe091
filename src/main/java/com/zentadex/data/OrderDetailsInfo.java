/*
 * Serializable holder for one saved chemist order: the chemist's details, the ordered ProductInfo
 * lines, the total, the dates, the position and the payment type. The product list starts empty
 * and is shared with callers through its getter and setter. totalPrice is stored separately and is
 * never computed from the product lines here, so whoever changes the lines must also update it.
 */
package com.zentadex.data;

import com.zentadex.utils.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Locally saved order of a chemist, stored in the orders table.
 */
public class OrderDetailsInfo implements Serializable {

	/**
	 * Starts at -1 until setId gives it a value.
	 */
	private long id = -1;
	private long orderId;
	/**
	 * Boxed, so it is null until setChemistId is called.
	 */
	private Long chemistId;
	/**
	 * A live list: adding to the list returned by the getter changes this order without any setter
	 * call.
	 */
	private List<ProductInfo> productList = new ArrayList<ProductInfo>();
	private String chemistName;
	/**
	 * Not derived from productList; it is 0.0 until setTotalPrice is called.
	 */
	private double totalPrice;
	private String createdDate;
	private String modifiedDate;
	/**
	 * Boxed, so a missing position is null rather than 0.0.
	 */
	private Double latitude;
	private Double longitude;
	/**
	 * Each new order starts with the cash payment constant from Constants.
	 */
	private String paymentType = Constants.PAYMENT_METHOD_CASH;
	private String chemistAddress;
	private String chemistCode;
	private String chemistType;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public Long getChemistId() {
		return chemistId;
	}

	public void setChemistId(Long chemistId) {
		this.chemistId = chemistId;
	}

	public List<ProductInfo> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductInfo> productList) {
		this.productList = productList;
	}

	public String getChemistName() {
		return chemistName;
	}

	public void setChemistName(String chemistName) {
		this.chemistName = chemistName;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getChemistAddress() {
		return chemistAddress;
	}

	public void setChemistAddress(String chemistAddress) {
		this.chemistAddress = chemistAddress;
	}

	public String getChemistCode() {
		return chemistCode;
	}

	public void setChemistCode(String chemistCode) {
		this.chemistCode = chemistCode;
	}

	public String getChemistType() {
		return chemistType;
	}

	public void setChemistType(String chemistType) {
		this.chemistType = chemistType;
	}
}
