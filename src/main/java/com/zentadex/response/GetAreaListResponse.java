/*
 * Carries a list of area beans and a separate total area count. A helper method appends beans one
 * at a time and creates the list on first use.
 */
package com.zentadex.response;

import com.zentadex.response.beans.AreaBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAreaListResponse extends BaseResponse {
	
	/**
	 * The count is set on its own and may differ from the list size. It stays null until set.
	 */
	private Integer mTotalAreaCount;
	private List<AreaBean> mAreaList;
	
	@JsonGetter("AreaList")
	@JsonWriteNullProperties
	public List<AreaBean> getAreaList() {
		return mAreaList;
	}

	@JsonSetter("AreaList")
	public void setAreaList(List<AreaBean> mAreaList) {
		this.mAreaList = mAreaList;
	}

	@JsonGetter("TotalAreaCount")
	@JsonWriteNullProperties
	public Integer getTotalAreaCount() {
		return mTotalAreaCount;
	}

	@JsonSetter("TotalAreaCount")
	public void setTotalAreaCount(Integer mTotalAreaCount) {
		this.mTotalAreaCount = mTotalAreaCount;
	}
	
	/**
	 * Marked JsonIgnore so the mapper does not treat it as a property. The list is created on the
	 * first call, and a null bean is appended as given.
	 */
	@JsonIgnore
	public void addAreaList(AreaBean bean) {
		if(mAreaList == null) {
			mAreaList = new ArrayList<AreaBean>();
		}
		mAreaList.add(bean);
	}
}
