/*
 * Shipment response that also carries a KPI value and a link to its InsightReport, to which it
 * passes its sort options.
 */
package com.rallavia.insights.model;

import com.rallavia.common.network.models.Metadata;
import com.rallavia.insights.model.report.InsightReport;
import com.rallavia.insights.network.models.kpi.KpiValue;
import com.rallavia.shipments.model.Shipment;
import com.rallavia.shipments.network.model.SortOption;
import com.rallavia.shipments.network.response.ShipmentsResponse;
import com.google.gson.annotations.Expose;

public class Insight extends ShipmentsResponse {

    @Expose(serialize = false, deserialize = false)
    private InsightReport target;

    public KpiValue kpiValue;

    /**
     * Starts with empty arrays, fresh metadata and KpiValue.NONE, so omitted fields are empty
     * rather than null.
     */
    private Insight() {
        items = new Shipment[0];
        sortOptions = new SortOption[0];
        metaData = new Metadata();
        kpiValue = KpiValue.NONE;
    }

    /**
     * Returns the first option flagged selected, or null when none is.
     */
    public SortOption getSelectedSort() {
        for (SortOption sortOption : sortOptions) {
            if (sortOption.selected) {
                return sortOption;
            }
        }
        return null;
    }

    public InsightReport getTarget() {
        return target;
    }

    /**
     * Requires a non-null target; returns this for chaining.
     */
    public Insight setTargetWithSortOptions(InsightReport target) {
        this.target = target;
        this.target.setSortOptions(sortOptions);
        return this;
    }
}
