package com.rallavia.shipments.network.model.poster;

import java.io.Serializable;

@SuppressWarnings("unused")
public class PathElement implements Serializable {
    public static final String TYPE_SITE = "site";
    public static final String TYPE_CARRIER_LANE = "carrierLane";
    //"site" or "carrierLane"
    public String locationType;
    public String pathType;

    public boolean currentLocation;


    /**
     * Look at the event list to determine if there was a GPS Event
     *
     * @return true if there was a GPS event
     */
    public boolean hasGpsEvent() {
        // Base elements never report a GPS event; subclasses that carry events override this.
        return false;
    }

}
