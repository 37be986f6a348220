/*
 * Route summary with origin and destination sites, main carrier and statistics, plus a validity
 * check.
 */
package com.rallavia.shipments.network.response;

import com.rallavia.shipments.network.model.Carrier;
import com.rallavia.shipments.network.model.RouteStats;
import com.rallavia.shipments.network.model.Site;

@SuppressWarnings("unused")
public class RouteInfoResponse {
    public String id;
    public Site originSite;
    public Site destinationSite;
    public Carrier mainCarrier;
    public RouteStats stats;

    /**
     * True as soon as any one field is set; an instance with every field null, such as a freshly
     * constructed one, is invalid.
     */
    public boolean isValid() {
        return id != null || originSite != null || destinationSite != null || mainCarrier != null || stats != null;
    }

    @Override
    public String toString() {
        return "RouteInfoResponse{" +
                "id='" + id + '\'' +
                ", originSite=" + originSite +
                ", destinationSite=" + destinationSite +
                ", mainCarrier=" + mainCarrier +
                ", stats=" + stats +
                '}';
    }
}
