/*
 * Packs client and device details together with a secret key into a JSON body whose property names
 * come from Jackson annotations on each accessor. No getter here carries @JsonWriteNullProperties,
 * so whether a null field is written depends on the mapper's own inclusion setting.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * Get token request pojo
 *
 */
public class GetTokenRequest extends BaseRequest{

	/**
	 * All six values are plain strings, BatteryStats included, so any formatting is done before
	 * they are set.
	 */
	private String mClient;
	private String mClientOS;
	private String mClientModel;
	private String mDeviceName;
	private String mBatteryStats;
	private String mSecretKey;
	
	@JsonProperty(value="Client")
	public String getClient() {
		return mClient;
	}
	@JsonSetter(value="Client")
	public void setClient(String mClient) {
		this.mClient = mClient;
	}
	@JsonGetter(value="ClientOS")
	public String getClientOS() {
		return mClientOS;
	}
	@JsonSetter(value="ClientOS")
	public void setClientOS(String mClientOS) {
		this.mClientOS = mClientOS;
	}
	@JsonGetter(value="ClientModel")
	public String getClientModel() {
		return mClientModel;
	}
	@JsonSetter(value="ClientModel")
	public void setClientModel(String mClientModel) {
		this.mClientModel = mClientModel;
	}
	@JsonGetter(value="DeviceName")
	public String getDeviceName() {
		return mDeviceName;
	}
	@JsonSetter(value="DeviceName")
	public void setDeviceName(String mDeviceName) {
		this.mDeviceName = mDeviceName;
	}
	@JsonGetter(value="BatteryStats")
	public String getBatteryStats() {
		return mBatteryStats;
	}
	@JsonSetter(value="BatteryStats")
	public void setBatteryStats(String mBatteryStats) {
		this.mBatteryStats = mBatteryStats;
	}
	@JsonGetter(value="SecretKey")
	public String getSecretKey() {
		return mSecretKey;
	}
	@JsonSetter(value="SecretKey")
	public void setSecretKey(String mSecretKey) {
		this.mSecretKey = mSecretKey;
	}
}
