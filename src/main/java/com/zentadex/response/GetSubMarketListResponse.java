/*
 * Wraps a sub-market list and its total count for JSON under SubMarketList and
 * TotalSubMarketCount, with unknown input fields ignored.
 */
package com.zentadex.response;

import com.zentadex.response.beans.SubMarketBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSubMarketListResponse extends BaseResponse {
	
	
	private List<SubMarketBean>mSubMarketList;
	/**
	 * A primitive int, so it reads as 0 when never set or absent from the JSON, and a 0 cannot be
	 * told apart from a missing count.
	 */
	private int mTotalSubMarketCount;
	
	@JsonGetter("SubMarketList")
	@JsonWriteNullProperties(value = true)
	public List<SubMarketBean> getSubMarketList() {
		return mSubMarketList;
	}

	@JsonSetter("SubMarketList")
	public void setSubMarketList(List<SubMarketBean> mSubMarketList) {
		this.mSubMarketList = mSubMarketList;
	}
	
	@JsonGetter("TotalSubMarketCount")
	@JsonWriteNullProperties(value = true)
	public int getTotalSubMarketCount() {
		return mTotalSubMarketCount;
	}

	@JsonSetter("TotalSubMarketCount")
	public void setTotalSubMarketCount(int mTotalSubMarketCount) {
		this.mTotalSubMarketCount = mTotalSubMarketCount;
	}
}
