/*
 * Static helpers for map screens: a short address line from a site, adding a centered icon marker
 * to a GoogleMap, and deciding whether a carrier lane path type is known.
 */
package com.rallavia.shipments.utils;

import android.text.TextUtils;

import com.rallavia.shipments.network.model.Site;
import com.rallavia.shipments.network.model.poster.CarrierLanePathElement;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {

    /**
     * Lists country before locality and skips empty parts: country "France" and locality "Lyon"
     * give "France, Lyon". With both parts empty, or a null site, the result is empty; a non-null
     * site must have a non-null address.
     */
    public static String formatAddress(Site site) {
        if (site == null) {
            return "";
        }
        List<String> addressElements = new ArrayList<String>();

        if (!TextUtils.isEmpty(site.address.country)) {
            addressElements.add(site.address.country);
        }

        if (!TextUtils.isEmpty(site.address.addressLocality)) {
            addressElements.add(site.address.addressLocality);
        }
        return TextUtils.join(", ", addressElements);
    }

    public static void addMarker(GoogleMap map, LatLng position, String description, String title,
            int drawable) {

        // Anchor 0.5, 0.5 centers the icon on the position instead of placing its bottom edge
        // there.
        MarkerOptions markerOptions = new MarkerOptions().position(position)
                .title(title).snippet(description).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(drawable));

        map.addMarker(markerOptions);
    }

    /**
     * Case-insensitive match on "predicted" or "known". A null pathType gives false; path itself
     * must be non-null.
     */
    public static boolean isPathKnown(CarrierLanePathElement path) {
        return "predicted".equalsIgnoreCase(path.pathType)
                || "known".equalsIgnoreCase(path.pathType);
    }
}
