/*
 * Sends a doctor's location update: the doctor and sub-market ids, latitude and longitude, and
 * nullable image content with its extension. @JsonIgnoreProperties(ignoreUnknown = true) makes
 * Jackson skip unrecognised properties when reading this type instead of throwing. Every getter is
 * marked to write nulls, so a request without an image still carries ImageData and ImageExt as
 * nulls.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateDoctorLocationRequest extends BaseRequest{

	private Long mDoctorId;
	private Long mSubMarketId;
	private Double mLatitude;
	private Double mLongitude;
	/**
	 * The image is held as one String and travels inside the JSON body, so a large image enlarges
	 * the request. ImageExt is kept separately and is not checked against the data.
	 */
	private String mImageData;
	private String mImageExt;
	
	@JsonGetter(value="DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}
	@JsonSetter(value="DoctorId")
	public void setDoctorId(Long mDoctorId) {
		this.mDoctorId = mDoctorId;
	}
	@JsonGetter(value="SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}
	@JsonSetter(value="SubMarketId")
	public void setSubMarketId(Long mSubMarketId) {
		this.mSubMarketId = mSubMarketId;
	}
	@JsonGetter(value="Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}
	@JsonSetter(value="Latitude")
	public void setLatitude(Double mLatitude) {
		this.mLatitude = mLatitude;
	}
	@JsonGetter(value="Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}
	@JsonSetter(value="Longitude")
	public void setLongitude(Double mLongitude) {
		this.mLongitude = mLongitude;
	}
	@JsonGetter(value="ImageData")
	@JsonWriteNullProperties
	public String getImageData() {
		return mImageData;
	}
	@JsonSetter(value="ImageData")
	public void setImageData(String mImageData) {
		this.mImageData = mImageData;
	}
	@JsonGetter(value="ImageExt")
	@JsonWriteNullProperties
	public String getImageExt() {
		return mImageExt;
	}
	@JsonSetter(value="ImageExt")
	public void setImageExt(String mImageExt) {
		this.mImageExt = mImageExt;
	}

}
