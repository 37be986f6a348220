/*
 * Pairs an insight type string with its FilterParams, which hold a date range plus string lists
 * selecting destination sites, origin sites, regions and carrier organizations.
 */
package com.rallavia.insights.network.filter;

import com.rallavia.shipments.network.request.DateRange;

import java.util.List;

public class InsightFilterResponse {
    public String insightType;
    public FilterParams filterParams;

    /**
     * Each list holds plain strings, where FiltersResponse holds NameIdPair entries.
     */
    public static class FilterParams {

        public DateRange filterDateRange;
        public List<String> destinationSites;
        public List<String> originSites;
        public List<String> regions;
        public List<String> carrierOrganizations;
    }
}
