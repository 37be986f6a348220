/*
 * Holds the state of one insights report and turns it into network requests. A subclass fixes the
 * report type, the default period and whether the period may change, and supplies the positive and
 * negative insight types, which the constructor builds once. Filters, sort options and a custom
 * query id are set later. getCustomFilterQuery combines filters, the selected sort and the current
 * period into a query, and getReportRequestParams sends the stored custom query id when asking for
 * the first page.
 */
package com.rallavia.insights.model.report;

import android.util.Log;

import com.rallavia.insights.model.DateRangeGenerator;
import com.rallavia.insights.model.DateRangeGenerator.Period;
import com.rallavia.insights.model.FilterSelection;
import com.rallavia.insights.network.CustomFilterQueryFactory;
import com.rallavia.insights.network.filter.FiltersResponse;
import com.rallavia.insights.network.filter.InsightFilterResponse;
import com.rallavia.shipments.network.model.SortOption;
import com.rallavia.shipments.network.request.CustomFilterQuery;

import java.util.HashMap;
import java.util.Map;

public abstract class InsightReport {
    private static final String TAG = "InsightReport";

    protected final ReportType mReportType;
    protected Period mReportPeriod;
    protected InsightType positive;
    protected InsightType negative;
    private final boolean mIsDateRangeFilterAllowed;
	/**
	 * Null until setCustomQueryId runs, and getReportRequestParams puts whatever value it holds
	 * into the map.
	 */
	private String latestCustomQueryId;
    /**
     * Stays null until setFilters gets a non-null response, and while it is null
     * getCustomFilterQuery skips filter merging.
     */
    private FilterSelection filters;
    private SortOption[] sortOptions;

    public InsightReport(final ReportType mReportType, Period mReportPeriod) {
        this(mReportType, mReportPeriod, true);
    }

    public InsightReport(final ReportType reportType, final Period reportPeriod, boolean isDateRangeFilterAllowed) {
        this.mReportType = reportType;
        this.mReportPeriod = reportPeriod;
        this.mIsDateRangeFilterAllowed = isDateRangeFilterAllowed;
        // These calls run subclass overrides before the subclass constructor body, so the
        // overrides must not read subclass fields.
        this.positive = createPositive();
        this.negative = createNegative();
    }

    protected abstract InsightType createPositive();

    protected abstract InsightType createNegative();

    public CustomFilterQuery getCustomFilterQuery() {
        CustomFilterQuery query = new CustomFilterQuery();

        if (filters != null) {
            CustomFilterQueryFactory.mergeFilterSelection(query, filters);
        }

        // Skip flags, sort and date range are set after the filter merge, so they override
        // anything the merge wrote to those fields.
        query.shouldSkipDepartingLate = true;
        query.shouldSkipLate = true;
        query.shouldSkipState = true;
        query.sort = getSelectedSort();
        // Built from the current period, so a change made by setReportPeriod or mergeFilters shows
        // up in the next query.
        query.filterDateRange = DateRangeGenerator.create(mReportPeriod);

        return query;
    }

    public String getCustomQueryId() {
        return latestCustomQueryId;
    }

    public abstract int getDisplayPosition();

    public FilterSelection getFilters() {
		return filters;
	}
	
    public String getLabel() {
        return mReportType.getLabel();
    }

    public InsightType getNegative() {
        return negative;
    }

    public InsightType getPositive() {
        return positive;
    }

    public Period getReportPeriod() {
        return mReportPeriod;
    }

    public Map<String, String> getReportRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("customQueryId", latestCustomQueryId);
        // Always asks for the first page, ten items from offset 0.
        params.put("pageLimit", "10");
        params.put("pageOffset", "0");
        return params;
    }

    /**
     * Returns the title of the first selected option, or null when no options are set or none is
     * selected. With options A and B where only B is selected, the result is B's title.
     */
    public String getSelectedSort() {
        if (sortOptions != null) {
            for (final SortOption sortOption : sortOptions) {
                if (sortOption.selected) {
                    return sortOption.title;
                }
            }
        }
        return null;
    }

    public SortOption[] getSortOptions() {
        return sortOptions;
    }

    public ReportType getType() {
        return mReportType;
    }

    public boolean isDateRangeFilterAllowed() {
        return mIsDateRangeFilterAllowed;
    }

    public void mergeFilters(final InsightFilterResponse response) {
        // Needs setFilters to have stored a selection first, because filters is used here without
        // a null check.
        filters.merge(response);

        try {
			// If the response lacks filterParams or filterDateRange, a NullPointerException is
			// raised here, logged, and the previous period is kept.
			mReportPeriod = Period.parse(response.filterParams.filterDateRange.rangeId);
        } catch (NullPointerException e) {
            Log.e(TAG, "Can't parse report period: " + e);
        }
    }

    public void setCustomQueryId(String customQueryId) {
        this.latestCustomQueryId = customQueryId;
    }

    public void setFilters(final FiltersResponse filters) {
		// A null response keeps any earlier selection.
		if (filters != null) {
            this.filters = FilterSelection.from(filters);
		}
    }

    public void setReportPeriod(Period reportPeriod) {
        // Reports built with false here throw IllegalAccessError instead of changing the period.
        if (mIsDateRangeFilterAllowed) {
            mReportPeriod = reportPeriod;
        } else {
            throw new IllegalAccessError("Report " + mReportType.name() + " is not allowing date range change");

        }
    }

    public void setSortOptions(final SortOption[] sort) {
        sortOptions = sort;
    }

    @Override
    public String toString() {
        return mReportType.name();
    }
}
