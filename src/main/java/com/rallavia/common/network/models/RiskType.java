/*
 * Lists site types, each tied to the string used in data, a map marker drawable and a display
 * label resource. deserialize maps an incoming string back to its constant, and getLabel resolves
 * the label text for display.
 */
package com.rallavia.common.network.models;

import android.content.Context;

import com.rallavia.transport.R;

public enum RiskType {
    HUB("HUB",R.drawable.ic_marker_hub_grey,R.string.hub),
    PORT("PORT",R.drawable.ic_marker_port_grey,R.string.port),
    /**
     * DISTRIBUTION_CENTER and DISTRIBUTOR share the same marker drawable but keep separate labels.
     */
    DISTRIBUTION_CENTER("DISTRIBUTION CENTER",R.drawable.ic_marker_distributor,R.string.distribution_center),
    DISTRIBUTOR("DISTRIBUTOR",R.drawable.ic_marker_distributor,R.string.distributor),
    MANUFACTURING("MANUFACTURING",R.drawable.ic_marker_manufacturing_grey,R.string.manufacturing),
    SUPPLIER("SUPPLIER",R.drawable.ic_marker_supplier_grey,R.string.supplier),
    SITE("SITE",R.drawable.ic_marker_factory,R.string.site),
    WAREHOUSE("WAREHOUSE",R.drawable.ic_marker_warehouse_grey,R.string.warehouse),
    HQ("HQ",R.drawable.ic_marker_hq_grey,R.string.hq),
    SALES_OFFICE("SALES OFFICE",R.drawable.ic_marker_sales_grey,R.string.sales_office),
    RETAILER("RETAILER",R.drawable.ic_marker_retailer_grey,R.string.retailer),
    PLANT("PLANT",R.drawable.ic_marker_plant_grey,R.string.plant),
    AD_HOC("AD HOC",R.drawable.ic_marker_adhoc_grey,R.string.adhoc),
    UNKNOWN("UNKNOWN",R.drawable.ic_question_dg_circle,R.string.unknown);

    public int markerId;
    public int labelId;
    public final String value;

    RiskType(String value,int markerId,int labelId) {
        this.value = value;
        this.markerId = markerId;
        this.labelId = labelId;
    }

    /**
     * Scans every constant for an exact, case-sensitive match on value. "DISTRIBUTION CENTER"
     * gives DISTRIBUTION_CENTER, while "distribution center", null or an unlisted string gives
     * UNKNOWN.
     */
    public static RiskType deserialize(String value) {
        for (RiskType attribute : RiskType.values()) {
            if (attribute.value.equals(value)) {
                return attribute;
            }
        }
        return RiskType.UNKNOWN;
    }

    public final String getLabel(Context context) {
        // Without a Context no resource can be resolved, so an empty string is returned.
        return (context != null) ? context.getString(labelId) : "";
    }
}
