/*
 * Defines the on-time arrival report over the past 30 days with date range changes allowed. It
 * pairs an on-time positive insight with a late negative one and takes display position 2.
 */
package com.rallavia.insights.model.report;

import com.rallavia.insights.R;
import com.rallavia.insights.model.DateRangeGenerator;

public class ArrivalReport extends InsightReport {

    public ArrivalReport() {
        super(ReportType.ARRIVAL, DateRangeGenerator.Period.PAST_30_DAYS);
    }

    @Override
    protected InsightType createPositive() {
        return new InsightType("onTimeArrival", R.string.ontime, true);
    }

    @Override
    protected InsightType createNegative() {
        return new InsightType("lateArrival", R.string.late);
    }

    @Override
    public int getDisplayPosition() {
        return 2;
    }
}
