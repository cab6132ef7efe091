/*
 * Pairs a list of MarketBean entries with a market count, exposed as MarketList and
 * TotalMarketCount; unknown JSON keys are ignored when reading.
 */
package com.zentadex.response;

import com.zentadex.response.beans.MarketBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * The Class GetMarketListResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMarketListResponse extends BaseResponse {
	
	/**
	 * Null until set; the getter then writes MarketList as a JSON null rather than an empty array.
	 */
	private List<MarketBean> mMarketList;
	
	/**
	 * A primitive int defaulting to 0; it is set on its own and is not computed from mMarketList.
	 */
	private int mTotalMarketCount;

	/**
	 * @return the MarketList
	 */
	@JsonGetter("MarketList")
	@JsonWriteNullProperties
	public List<MarketBean> getMarketList() {
		return mMarketList;
	}

	/**
	 * @param marketList the MarketList to set
	 */
	@JsonSetter("MarketList")
	public void setMarketList(List<MarketBean> marketList) {
		this.mMarketList = marketList;
	}

	/**
	 * @return the TotalMarketCount
	 */
	@JsonGetter("TotalMarketCount")
	@JsonWriteNullProperties
	public int getTotalMarketCount() {
		return mTotalMarketCount;
	}

	/**
	 * @param totalMarketCount the TotalMarketCount to set
	 */
	@JsonSetter("TotalMarketCount")
	public void setTotalMarketCount(int totalMarketCount) {
		this.mTotalMarketCount = totalMarketCount;
	}
	
	
}
