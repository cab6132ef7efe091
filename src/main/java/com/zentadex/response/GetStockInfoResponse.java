/*
 * Holds a stock list and its total count, read from or written to JSON under StockList and
 * TotalCount; both stay null until set.
 */
package com.zentadex.response;

import com.zentadex.response.beans.StockBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON fields are skipped on reading instead of failing, so extra fields in the input do
 * not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class GetStockInfoResponse extends BaseResponse {

	
	private List<StockBean>mStockList;
	private Integer mTotalCount;
	
	@JsonGetter("StockList")
	@JsonWriteNullProperties(value = true)
	public List<StockBean> getStockList() {
		return mStockList;
	}

	@JsonSetter("StockList")
	public void setStockList(List<StockBean> mStockList) {
		this.mStockList = mStockList;
	}
	
	@JsonGetter("TotalCount")
	@JsonWriteNullProperties(value = true)
	public Integer getTotalCount() {
		return mTotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer mTotalCount) {
		this.mTotalCount = mTotalCount;
	}
	
}
