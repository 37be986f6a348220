/*
 * Defines yesterday's shipping report, whose period stays YESTERDAY because it disallows date
 * range changes. It pairs shipped and not-shipped insights, and display position 0 puts it before
 * the delivery, arrival and carrier data reports.
 */
package com.rallavia.insights.model.report;

import com.rallavia.insights.R;
import com.rallavia.insights.model.DateRangeGenerator;

public class ShippingReport extends InsightReport {

    public ShippingReport() {
        super(ReportType.SHIPPING, DateRangeGenerator.Period.YESTERDAY, false);
    }

    @Override
    protected InsightType createPositive() {
        return new InsightType("shippedYesterday", R.string.shipped, true);
    }

    @Override
    protected InsightType createNegative() {
        return new InsightType("notShippedYesterday", R.string.not_shipped);
    }

    @Override
    public int getDisplayPosition() {
        return 0;
    }
}
