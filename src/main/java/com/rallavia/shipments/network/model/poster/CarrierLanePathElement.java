/*
 * Route path element for a carrier-lane stretch, holding the CarrierLane with actual and average
 * transit durations and scanning the lane's events for GPS reports.
 */
package com.rallavia.shipments.network.model.poster;

import android.text.TextUtils;

import com.rallavia.shipments.network.response.ShipmentPosterResponse;

import java.io.Serializable;

public class CarrierLanePathElement extends PathElement implements Serializable {
    public static final String PATH_TYPE_PREDICTED = "predicted";
    public static final String PATH_TYPE_UNKNOWN = "unknown";
    public CarrierLane carrierLane;
    public ShipmentPosterResponse.TransitTime actualTransitDuration;
    public ShipmentPosterResponse.TransitTime averageTransitDuration;

    @Override
    public boolean hasGpsEvent() {
        // A null lane or null or empty events skip the scan; a non-null event with category "gps"
        // in any letter case returns true, otherwise PathElement's false applies.
        if (carrierLane != null && carrierLane.events != null && carrierLane.events.length != 0) {
            for (CarrierLane.Event event : carrierLane.events) {
                if (event != null
                        && !TextUtils.isEmpty(event.category)
                        && event.category.equalsIgnoreCase("gps")) {
                    return true;
                }
            }
            return super.hasGpsEvent();
        }
        return super.hasGpsEvent();

    }

    public boolean isPathTypeOf(String pathType) {
        // Compare with the PATH_TYPE constants; an empty argument or a null own pathType gives
        // false.
        return !TextUtils.isEmpty(pathType) && pathType.equalsIgnoreCase(this.pathType);
    }
}
