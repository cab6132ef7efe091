/*
 * Carries a list of column names and a list of report row beans under the JSON keys ColumnList and
 * ReportData. No ignoreUnknown is declared, so unknown properties on read follow the mapper's own
 * setting.
 */
package com.zentadex.response;

import com.zentadex.response.beans.CampaignReportBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetCampaignReportResponse extends BaseResponse {

	/**
	 * The two lists are set on their own, and nothing here checks that the rows match the columns.
	 */
	private List<String> ColumnList;

	private List<CampaignReportBean> ReportData;

	@JsonGetter("ColumnList")
	@JsonWriteNullProperties
	public List<String> getColumnList() {
		return ColumnList;
	}

	@JsonSetter("ColumnList")
	public void setColumnList(List<String> columnList) {
		ColumnList = columnList;
	}

	@JsonGetter("ReportData")
	@JsonWriteNullProperties
	public List<CampaignReportBean> getReportData() {
		return ReportData;
	}

	@JsonSetter("ReportData")
	public void setReportData(List<CampaignReportBean> reportData) {
		ReportData = reportData;
	}
}
