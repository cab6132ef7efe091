/*
 * Wraps a TotalCount, a list of CampaignReport strings and a RedundantArray string array for JSON
 * exchange through Jackson, ignoring unknown keys when reading.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CampaignReportBean implements Serializable {

	private Integer TotalCount;
	private List<String> CampaignReport;
	private String[] RedundantArray;

	@JsonGetter("TotalCount")
	@JsonWriteNullProperties
	public Integer getTotalCount() {
		return TotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer totalCount) {
		TotalCount = totalCount;
	}

	@JsonGetter("RedundantArray")
	@JsonWriteNullProperties
	public String[] getRedundantArray() {
		return RedundantArray;
	}

	@JsonSetter("RedundantArray")
	public void setRedundantArray(String[] redundantArray) {
		RedundantArray = redundantArray;
	}

	@JsonGetter("CampaignReport")
	@JsonWriteNullProperties
	public List<String> getCampaignReport() {
		// Returns the stored list itself, so changes made through it show up in the bean.
		return CampaignReport;
	}

	@JsonSetter("CampaignReport")
	public void setCampaignReport(List<String> campaignReport) {
		CampaignReport = campaignReport;
	}

}
