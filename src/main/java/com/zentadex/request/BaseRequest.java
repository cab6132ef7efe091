/*
 * Fields shared by all the request bodies shown, which extend this class: user and member ids, a
 * device value, a token, a version and an RType. Each field is bound to a fixed JSON key by the
 * annotation on its getter and setter, so the wire names come from those strings, not from the
 * Java names.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class BaseRequest {

	private Long mUserId;
	private Long mMemberId;
	private String mDeviceValue;
	private String mTokenId;
	private String mVersion;
	private String rType;

	@JsonProperty("RType")
	@JsonWriteNullProperties(false)
	public String getRType() {
		return rType;
	}

	public void setRType(String rType) {
		this.rType = rType;
	}

	@JsonGetter("TokenId")
	@JsonWriteNullProperties(false)
	public String getTokenId() {
		return mTokenId;
	}

	@JsonSetter("TokenId")
	public void setTokenId(String tokenId) {
		mTokenId = tokenId;
	}

	@JsonGetter("Version")
	@JsonWriteNullProperties(false)
	public String getVersion() {
		return mVersion;
	}

	@JsonSetter("Version")
	public void setVersion(String version) {
		mVersion = version;
	}

	/**
	 * Wrapper Long, so an unset id is null rather than 0.
	 */
	@JsonGetter("UserId")
	@JsonWriteNullProperties(false)
	public Long getUserId() {
		return mUserId;
	}

	@JsonSetter("UserId")
	public void setUserId(Long userId) {
		mUserId = userId;
	}

	@JsonGetter("DeviceValue")
	@JsonWriteNullProperties
	public String getDeviceValue() {
		return mDeviceValue;
	}

	@JsonSetter("DeviceValue")
	public void setDeviceValue(String deviceValue) {
		mDeviceValue = deviceValue;
	}

	@JsonGetter("MemberId")
	@JsonWriteNullProperties
	public Long getMemberId() {
		return mMemberId;
	}

	@JsonSetter("MemberId")
	public void setMemberId(Long memberId) {
		mMemberId = memberId;
	}

}
