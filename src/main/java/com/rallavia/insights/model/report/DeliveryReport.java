/*
 * Defines yesterday's delivery report, whose period stays YESTERDAY because it passes false for
 * date range changes, so setReportPeriod throws on it. It pairs delivered and not-delivered
 * insights at display position 1.
 */
package com.rallavia.insights.model.report;

import com.rallavia.insights.R;
import com.rallavia.insights.model.DateRangeGenerator;

public class DeliveryReport extends InsightReport {

    public DeliveryReport() {
        super(ReportType.DELIVERY, DateRangeGenerator.Period.YESTERDAY, false);
    }

    @Override
    protected InsightType createPositive() {
        return new InsightType("deliveredYesterday", R.string.arrive, true);
    }

    @Override
    protected InsightType createNegative() {
        return new InsightType("notDeliveredYesterday", R.string.did_not_arrive);
    }

    @Override
    public int getDisplayPosition() {
        return 1;
    }
}
