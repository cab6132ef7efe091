/*
 * Gathers login credentials, an email and IMEI number, and a snapshot of the client device's
 * brand, model, OS, camera and memory figures into one JSON body. Each property is a String
 * reached through a getter/setter pair whose Jackson annotations fix its PascalCase name. Every
 * getter is marked to write nulls, so omitted device details still appear as JSON nulls. No
 * validation or conversion happens here; values go out exactly as set.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class LoginRequest extends BaseRequest{

	/**
	 * The fields from LoginId to IMEINumber cover credentials and client identity; those from
	 * ClientBrand onward describe the device.
	 */
	private String mLoginId;
	private String mPassword;
	private String mClient;
	private String mClientOS;
	private String mClientModel;
	private String mEmail;
	private String mIMEINumber;

	private String mClientBrand;
	private String mCameraInfo;
	/**
	 * Memory sizes are kept as strings, so their units and number format are whatever the caller
	 * puts in; nothing here parses or checks them.
	 */
	private String mTotalMemory;
	private String mAvailableMemory;
	private String mTotalSecondaryMemory;
	private String mAvailableSecondaryMemory;
	private String mClientOsVersion;
	
	/**
	 * LoginId and Email are separate properties; both are sent, and either may be null.
	 */
	@JsonGetter(value="LoginId")
	@JsonWriteNullProperties
	public String getLoginId() {
		return mLoginId;
	}
	@JsonSetter(value="LoginId")
	public void setLoginId(String mLoginId) {
		this.mLoginId = mLoginId;
	}
	/**
	 * The password string goes into the Password property exactly as passed to setPassword.
	 */
	@JsonGetter(value="Password")
	@JsonWriteNullProperties
	public String getPassword() {
		return mPassword;
	}
	@JsonSetter(value="Password")
	public void setPassword(String mPassword) {
		this.mPassword = mPassword;
	}
	@JsonGetter(value="Client")
	@JsonWriteNullProperties
	public String getClient() {
		return mClient;
	}
	@JsonSetter(value="Client")
	public void setClient(String mClient) {
		this.mClient = mClient;
	}
	@JsonGetter(value="ClientOS")
	@JsonWriteNullProperties
	public String getClientOS() {
		return mClientOS;
	}
	@JsonSetter(value="ClientOS")
	public void setClientOS(String mClientOS) {
		this.mClientOS = mClientOS;
	}
	@JsonGetter(value="ClientModel")
	@JsonWriteNullProperties
	public String getClientModel() {
		return mClientModel;
	}
	@JsonSetter(value="ClientModel")
	public void setClientModel(String mClientModel) {
		this.mClientModel = mClientModel;
	}
	@JsonGetter(value="Email")
	@JsonWriteNullProperties
	public String getEmail() {
		return mEmail;
	}
	@JsonSetter(value="Email")
	public void setEmail(String mEmail) {
		this.mEmail = mEmail;
	}
	/**
	 * The IMEI is sent as a string under IMEINumber, the same property name RegisterIMEIRequest
	 * uses.
	 */
	@JsonGetter(value="IMEINumber")
	@JsonWriteNullProperties
	public String getIMEINumber() {
		return mIMEINumber;
	}
	@JsonSetter(value="IMEINumber")
	public void setIMEINumber(String mIMEINumber) {
		this.mIMEINumber = mIMEINumber;
	}
	@JsonGetter(value="ClientBrand")
	@JsonWriteNullProperties
	public String getClientBrand() {
		return mClientBrand;
	}
	@JsonSetter(value="ClientBrand")
	public void setClientBrand(String mClientBrand) {
		this.mClientBrand = mClientBrand;
	}
	@JsonGetter(value="CameraInfo")
	@JsonWriteNullProperties
	public String getCameraInfo() {
		return mCameraInfo;
	}
	@JsonSetter(value="CameraInfo")
	public void setCameraInfo(String mCameraInfo) {
		this.mCameraInfo = mCameraInfo;
	}
	@JsonGetter(value="TotalMemory")
	@JsonWriteNullProperties
	public String getTotalMemory() {
		return mTotalMemory;
	}
	@JsonSetter(value="TotalMemory")
	public void setTotalMemory(String mTotalMemory) {
		this.mTotalMemory = mTotalMemory;
	}
	@JsonGetter(value="AvailableMemory")
	@JsonWriteNullProperties
	public String getAvailableMemory() {
		return mAvailableMemory;
	}
	@JsonSetter(value="AvailableMemory")
	public void setAvailableMemory(String mAvailableMemory) {
		this.mAvailableMemory = mAvailableMemory;
	}
	@JsonGetter(value="TotalSecondaryMemory")
	@JsonWriteNullProperties
	public String getTotalSecondaryMemory() {
		return mTotalSecondaryMemory;
	}
	@JsonSetter(value="TotalSecondaryMemory")
	public void setTotalSecondaryMemory(String mTotalSecondaryMemory) {
		this.mTotalSecondaryMemory = mTotalSecondaryMemory;
	}
	@JsonGetter(value="AvailableSecondaryMemory")
	@JsonWriteNullProperties
	public String getAvailableSecondaryMemory() {
		return mAvailableSecondaryMemory;
	}
	@JsonSetter(value="AvailableSecondaryMemory")
	public void setAvailableSecondaryMemory(String mAvailableSecondaryMemory) {
		this.mAvailableSecondaryMemory = mAvailableSecondaryMemory;
	}
	/**
	 * ClientOsVersion spells "Os" in lower case while ClientOS uses "OS". Jackson matches names
	 * case-sensitively by default, so these spellings are distinct and must not be normalised.
	 */
	@JsonGetter(value="ClientOsVersion")
	@JsonWriteNullProperties
	public String getClientOsVersion() {
		return mClientOsVersion;
	}
	@JsonSetter(value="ClientOsVersion")
	public void setClientOsVersion(String mClientOsVersion) {
		this.mClientOsVersion = mClientOsVersion;
	}
}
