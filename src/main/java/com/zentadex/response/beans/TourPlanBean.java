/*
 * Groups a dated tour plan with its list of detail entries and an approval flag, for both JSON
 * exchange and Java serialization. Unknown incoming properties are ignored on read.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourPlanBean implements Serializable {
	private Long mTourPlanId;
	private String mTourDate;
	private boolean mIsApproved;
	/**
	 * The list is stored and returned exactly as given, so JSON without a TourPlanDetails property
	 * leaves it null.
	 */
	private List<TourPlanDetailsBean> mTourPlanDetails;
    
    @JsonGetter("TourPlanDetails")
	@JsonWriteNullProperties
    public List<TourPlanDetailsBean> getTourPlanDetails() {
		return mTourPlanDetails;
	}
    @JsonSetter("TourPlanDetails")
	public void setTourPlanDetails(List<TourPlanDetailsBean> mTourPlanDetails) {
		this.mTourPlanDetails = mTourPlanDetails;
	}
    @JsonGetter("TourDate")
	@JsonWriteNullProperties
	public String getTourDate() {
		return mTourDate;
	}
    @JsonSetter("TourDate")
	public void setTourDate(String mTourDate) {
		this.mTourDate = mTourDate;
	}
    @JsonGetter("TourPlanId")
	@JsonWriteNullProperties
	public Long getTourPlanId() {
		return mTourPlanId;
	}
    @JsonSetter("TourPlanId")
	public void setTourPlanId(Long mTourPlanId) {
		this.mTourPlanId = mTourPlanId;
	}
    
	/**
	 * This property is named isApproved with a lowercase i, unlike the capitalized names
	 * elsewhere. The primitive field is boxed when read and unboxed when set, so passing null to
	 * the setter throws a NullPointerException.
	 */
	@JsonGetter("isApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("isApproved")
	public void setIsApproved(Boolean isApproved) {
		this.mIsApproved = isApproved;
	}
}
