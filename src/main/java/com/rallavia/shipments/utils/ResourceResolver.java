/*
 * Maps site and transport type names to drawable resource ids: plain site and transport sets, plus
 * blue, green and large variants for sites and carriers. Each map is filled once in the static
 * initializer with lowercase keys, and nothing else in the class writes to them. Each getter
 * lowercases and trims its argument before the lookup. When no key matches, it falls back to a
 * fixed question or unknown drawable.
 */
package com.rallavia.shipments.utils;

import android.text.TextUtils;

import com.rallavia.transport.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Resource resolver utility to get resources based on names
 *
 */
public class ResourceResolver {

    /**
     * Plain site icons. Unlike the coloured and large site maps, it has "mysites" and no "dc", so
     * getSiteIcon("dc") falls back to the unknown-type drawable.
     */
    private static Map<String, Integer> siteTypeIcons = new HashMap<String, Integer>();
    /**
     * Transport modes. "unknown" is itself a key mapped to the truck icon, so only names absent
     * from the map reach the unknown-type drawable.
     */
    private static Map<String, Integer> transportIcons;
    /**
     * The blue, green and large carrier maps share the same eight keys. "rail" shares the train
     * icon, and "road", "truck" and "unknown" share the road icon.
     */
    private static Map<String, Integer> carrierBlueIcons;
    /**
     * The blue, green and large site maps share the same sixteen keys, including "dc" as another
     * name for a distributor.
     */
    private static Map<String, Integer> siteBlueIcons;
    private static Map<String, Integer> siteGreenIcons;
    private static Map<String, Integer> carrierGreenIcons;
    private static Map<String, Integer> siteLargeIcons;
    private static Map<String, Integer> carrierLargeIcons;
    static {
        // Keys must be lowercase with single inner spaces, since lookups only lowercase and trim:
        // " Distribution Center " matches, but "distribution  center" does not.
        siteTypeIcons.put("factory", R.drawable.ic_factory);
        siteTypeIcons.put("manufacturing", R.drawable.ic_manufacturing);
        siteTypeIcons.put("hub", R.drawable.ic_hub);
        siteTypeIcons.put("port", R.drawable.ic_port);
        // Several names share one drawable, such as "distribution center" and "distributor", or
        // "site" and "factory".
        siteTypeIcons.put("distribution center", R.drawable.ic_dc);
        siteTypeIcons.put("distributor", R.drawable.ic_dc);
        siteTypeIcons.put("supplier", R.drawable.ic_supplier);
        siteTypeIcons.put("mysites", R.drawable.ic_mysite);
        siteTypeIcons.put("retailer", R.drawable.ic_retailer);
        siteTypeIcons.put("business", R.drawable.ic_bizoffice);
        siteTypeIcons.put("warehouse", R.drawable.ic_warehouse);
        siteTypeIcons.put("site", R.drawable.ic_factory);
        siteTypeIcons.put("hq", R.drawable.ic_mysite);
        siteTypeIcons.put("sales office", R.drawable.ic_bizoffice);
        siteTypeIcons.put("plant", R.drawable.ic_plant);
        siteTypeIcons.put("ad hoc", R.drawable.ic_adhoc);

        transportIcons = new HashMap<String, Integer>();
        transportIcons.put("truck", R.drawable.ic_truck);
        transportIcons.put("road", R.drawable.ic_truck);
        transportIcons.put("air", R.drawable.ic_air);
        transportIcons.put("train", R.drawable.ic_train);
        transportIcons.put("rail", R.drawable.ic_train);
        transportIcons.put("sea", R.drawable.ic_sea);
        transportIcons.put("barge", R.drawable.ic_barge);
        transportIcons.put("unknown", R.drawable.ic_truck);

        carrierBlueIcons = new HashMap<String, Integer>();
        carrierBlueIcons.put("air", R.drawable.ic_air_bl);
        carrierBlueIcons.put("sea", R.drawable.ic_sea_bl);
        carrierBlueIcons.put("barge", R.drawable.ic_barge_bl);
        carrierBlueIcons.put("train", R.drawable.ic_train_bl);
        carrierBlueIcons.put("rail", R.drawable.ic_train_bl);
        carrierBlueIcons.put("road", R.drawable.ic_road_bl);
        carrierBlueIcons.put("truck", R.drawable.ic_road_bl);
        carrierBlueIcons.put("unknown", R.drawable.ic_road_bl);

        carrierGreenIcons = new HashMap<String, Integer>();
        carrierGreenIcons.put("air", R.drawable.ic_air_g);
        carrierGreenIcons.put("sea", R.drawable.ic_sea_g);
        carrierGreenIcons.put("barge", R.drawable.ic_barge_g);
        carrierGreenIcons.put("train", R.drawable.ic_train_g);
        carrierGreenIcons.put("rail", R.drawable.ic_train_g);
        carrierGreenIcons.put("road", R.drawable.ic_road_g);
        carrierGreenIcons.put("truck", R.drawable.ic_road_g);
        carrierGreenIcons.put("unknown", R.drawable.ic_road_g);

        carrierLargeIcons = new HashMap<String, Integer>();
        carrierLargeIcons.put("air", R.drawable.ic_air_lg);
        carrierLargeIcons.put("sea", R.drawable.ic_sea_lg);
        carrierLargeIcons.put("barge", R.drawable.ic_barge_lg);
        carrierLargeIcons.put("train", R.drawable.ic_train_lg);
        carrierLargeIcons.put("rail", R.drawable.ic_train_lg);
        carrierLargeIcons.put("road", R.drawable.ic_road_lg);
        carrierLargeIcons.put("truck", R.drawable.ic_road_lg);
        carrierLargeIcons.put("unknown", R.drawable.ic_road_lg);

        siteBlueIcons = new HashMap<String, Integer>();
        siteBlueIcons.put("factory", R.drawable.ic_factory_bl);
        siteBlueIcons.put("manufacturing", R.drawable.ic_manufacturing_bl);
        siteBlueIcons.put("hub", R.drawable.ic_hub_bl);
        siteBlueIcons.put("port", R.drawable.ic_port_bl);
        siteBlueIcons.put("business", R.drawable.ic_bizoffice_bl);
        siteBlueIcons.put("retailer", R.drawable.ic_retailer_bl);
        siteBlueIcons.put("supplier", R.drawable.ic_supplier_bl);
        siteBlueIcons.put("distribution center", R.drawable.ic_distributor_bl);
        siteBlueIcons.put("distributor", R.drawable.ic_distributor_bl);
        siteBlueIcons.put("dc", R.drawable.ic_distributor_bl);
        siteBlueIcons.put("warehouse", R.drawable.ic_warehouse_bl);

        siteBlueIcons.put("site", R.drawable.ic_factory_bl);
        siteBlueIcons.put("hq", R.drawable.ic_mysites_bl);
        siteBlueIcons.put("sales office", R.drawable.ic_bizoffice_bl);
        siteBlueIcons.put("plant", R.drawable.ic_plant_bl);
        siteBlueIcons.put("ad hoc", R.drawable.ic_adhoc_bl);

        siteLargeIcons = new HashMap<String, Integer>();
        siteLargeIcons.put("factory", R.drawable.ic_factory_lg);
        siteLargeIcons.put("manufacturing", R.drawable.ic_manufacturing_lg);
        siteLargeIcons.put("hub", R.drawable.ic_marker_hub_lg);
        siteLargeIcons.put("port", R.drawable.ic_port_lg);
        siteLargeIcons.put("business", R.drawable.ic_biz_lg);
        siteLargeIcons.put("retailer", R.drawable.ic_retailer_lg);
        siteLargeIcons.put("supplier", R.drawable.ic_supplier_lg);
        siteLargeIcons.put("distribution center", R.drawable.ic_distributor_lg);
        siteLargeIcons.put("distributor", R.drawable.ic_distributor_lg);
        siteLargeIcons.put("dc", R.drawable.ic_distributor_lg);
        siteLargeIcons.put("warehouse", R.drawable.ic_warehouse_lg);

        siteLargeIcons.put("site", R.drawable.ic_factory_lg);
        siteLargeIcons.put("hq", R.drawable.ic_mysites_lg);
        siteLargeIcons.put("sales office", R.drawable.ic_biz_lg);
        siteLargeIcons.put("plant", R.drawable.ic_plant_lg);
        siteLargeIcons.put("ad hoc", R.drawable.ic_adhoc_lg);

        siteGreenIcons = new HashMap<String, Integer>();
        siteGreenIcons.put("factory", R.drawable.ic_factory_g);
        siteGreenIcons.put("manufacturing", R.drawable.ic_manufacturing_g);
        siteGreenIcons.put("hub", R.drawable.ic_hub_g);
        siteGreenIcons.put("port", R.drawable.ic_port_g);
        siteGreenIcons.put("business", R.drawable.ic_bizoffice_g);
        siteGreenIcons.put("retailer", R.drawable.ic_retailer_g);
        siteGreenIcons.put("supplier", R.drawable.ic_supplier_g);
        siteGreenIcons.put("distribution center", R.drawable.ic_distributor_g);
        siteGreenIcons.put("distributor", R.drawable.ic_distributor_g);
        siteGreenIcons.put("dc", R.drawable.ic_distributor_g);
        siteGreenIcons.put("warehouse", R.drawable.ic_warehouse_g);

        siteGreenIcons.put("site", R.drawable.ic_factory_g);
        siteGreenIcons.put("hq", R.drawable.ic_mysites_g);
        siteGreenIcons.put("sales office", R.drawable.ic_bizoffice_g);
        siteGreenIcons.put("plant", R.drawable.ic_plant_g);
        siteGreenIcons.put("ad hoc", R.drawable.ic_adhoc_g);
    }

    /**
     * Unlike the other getters it has no empty check, so siteType must be non-null. An empty or
     * unmatched name gives ic_unknown_type_dark.
     */
    public static int getSiteIcon(String siteType) {
        Integer result = null;
        siteType = siteType.toLowerCase();
        result = siteTypeIcons.get(siteType.trim());

        // The boxed lookup result is null on a miss, so a default must be assigned before it is
        // unboxed into the int return value.
        if (result == null) {
            result = R.drawable.ic_unknown_type_dark;
        }

        return result;
    }

    /**
     * Null, empty and unmatched names all give ic_unknown_type_dark. "Rail" finds the train icon,
     * while "Unknown" finds the truck icon because it is a key.
     */
    public static int getTransportIcon(String transportType) {
        Integer result = null;
        // TextUtils.isEmpty tests for null before toLowerCase runs, so a null argument is accepted
        // here.
        if (TextUtils.isEmpty(transportType)) {
            result = R.drawable.ic_unknown_type_dark;
        } else {
            transportType = transportType.toLowerCase();
            result = transportIcons.get(transportType.trim());
            if (result == null) {
                result = R.drawable.ic_unknown_type_dark;
            }
        }

        return result;
    }

    /**
     * SiteViewHolder uses this for the current row. Null, empty or unmatched types give
     * ic_question_bl_circle, and " HUB" resolves to the blue hub icon.
     */
    public static int getSiteBlueIcon(String siteType) {
        Integer result = null;
        if (TextUtils.isEmpty(siteType)) {
            result = R.drawable.ic_question_bl_circle;
        } else {
            siteType = siteType.toLowerCase();
            result = siteBlueIcons.get(siteType.trim());
            if (result == null) {
                result = R.drawable.ic_question_bl_circle;
            }
        }

        return result;
    }

    /**
     * SiteViewHolder uses this for rows before the current one. Null, empty or unmatched types
     * give ic_question_dg_circle.
     */
    public static int getSiteGreenIcon(String siteType) {
        Integer result = null;
        if (TextUtils.isEmpty(siteType)) {
            result = R.drawable.ic_question_dg_circle;
        } else {
            siteType = siteType.toLowerCase();
            result = siteGreenIcons.get(siteType.trim());
            if (result == null) {
                result = R.drawable.ic_question_dg_circle;
            }
        }

        return result;
    }

    /**
     * SiteViewHolder uses this for rows after the current one. Null, empty or unmatched types give
     * ic_question_lg_circle.
     */
    public static int getSiteLargeIcon(String siteType) {
        Integer result = null;
        if (TextUtils.isEmpty(siteType)) {
            result = R.drawable.ic_question_lg_circle;
        } else {
            siteType = siteType.toLowerCase();
            result = siteLargeIcons.get(siteType.trim());
            if (result == null) {
                result = R.drawable.ic_question_lg_circle;
            }
        }

        return result;
    }

    /**
     * Null, empty or unmatched transport types give ic_carrier_unknown_bl. "truck" and "road"
     * share the blue road icon.
     */
    public static int getCarrierBlueIcon(String transportType) {
        Integer result = null;
        if (TextUtils.isEmpty(transportType)) {
            result = R.drawable.ic_carrier_unknown_bl;
        } else {
            transportType = transportType.toLowerCase();
            result = carrierBlueIcons.get(transportType.trim());
            if (result == null) {
                result = R.drawable.ic_carrier_unknown_bl;
            }
        }

        return result;
    }

    /**
     * Same lookup against the green carrier map, falling back to ic_carrier_unknown_g.
     */
    public static int getCarrierGreenIcon(String transportType) {
        Integer result = null;
        if (TextUtils.isEmpty(transportType)) {
            result = R.drawable.ic_carrier_unknown_g;
        } else {
            transportType = transportType.toLowerCase();
            result = carrierGreenIcons.get(transportType.trim());
            if (result == null) {
                result = R.drawable.ic_carrier_unknown_g;
            }
        }

        return result;
    }

    /**
     * Same lookup against the large carrier map, falling back to ic_carrier_unknown_lg.
     */
    public static int getCarrierLargeIcon(String transportType) {
        Integer result = null;
        if (TextUtils.isEmpty(transportType)) {
            result = R.drawable.ic_carrier_unknown_lg;
        } else {
            transportType = transportType.toLowerCase();
            result = carrierLargeIcons.get(transportType.trim());
            if (result == null) {
                result = R.drawable.ic_carrier_unknown_lg;
            }
        }

        return result;
    }

}
