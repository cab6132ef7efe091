/*
 * Carries a location update for one entity: longitude, latitude, entity type and id, each mapped
 * by Jackson to a capitalized JSON key through its paired setter and getter, with the getters
 * marked so the keys are written even when the value is null.
 */
package com.zentadex.request;

import com.zentadex.utils.LocationEntityType;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateLocationRequest extends BaseRequest {
	
	/**
	 * Coordinates and id are boxed so an unset value stays null instead of 0 and serializes as a
	 * null key.
	 */
	private Double mLongitude;
	
	private Double mLatitude;
	
	private LocationEntityType mLocationEntityType;
	
	private Long mEntityId;

	@JsonSetter("Longitude")
	public void setLongitude(Double longitude) {
		mLongitude = longitude;
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double latitude) {
		mLatitude = latitude;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("LocationEntityType")
	public void setLocationEntityType(LocationEntityType locationEntityType) {
		mLocationEntityType = locationEntityType;
	}

	@JsonGetter("LocationEntityType")
	@JsonWriteNullProperties
	public LocationEntityType getLocationEntityType() {
		return mLocationEntityType;
	}

	@JsonSetter("EntityId")
	public void setEntityId(Long entityId) {
		mEntityId = entityId;
	}

	@JsonGetter("EntityId")
	@JsonWriteNullProperties
	public Long getEntityId() {
		return mEntityId;
	}
	
}
