/*
 * Defines the carrier data quality report over the past 30 days with date range changes allowed.
 * It pairs a good-data positive insight with a poor-data negative one and takes display position
 * 3.
 */
package com.rallavia.insights.model.report;

import com.rallavia.insights.R;
import com.rallavia.insights.model.DateRangeGenerator;

public class CarrierDataQualityReport extends InsightReport {

    public CarrierDataQualityReport() {
        super(ReportType.CARRIER_DATA_QUALITY, DateRangeGenerator.Period.PAST_30_DAYS);
    }

    @Override
    protected InsightType createPositive() {
        return new InsightType("carrierGoodData", R.string.good_data, true);
    }

    @Override
    protected InsightType createNegative() {
        return new InsightType("carrierBadData", R.string.poor_data);
    }

    @Override
    public int getDisplayPosition() {
        return 3;
    }
}
