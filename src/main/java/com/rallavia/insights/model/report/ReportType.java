/*
 * Lists the report kinds, each with a fixed English label that InsightReport.getLabel returns.
 */
package com.rallavia.insights.model.report;

public enum ReportType {
	SHIPPING("Didn't ship yesterday"),
	DELIVERY("Didn't arrive yesterday"),
	ARRIVAL("On time arrival perfomance"),
	CARRIER_DATA_QUALITY("Carrier data quality");

	private String mLabel;
	
	ReportType(String label) {
		mLabel = label;
	}

	public final String getLabel() {
		return mLabel;
	}
}
