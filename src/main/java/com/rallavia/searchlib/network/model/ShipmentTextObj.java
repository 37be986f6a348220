/*
 * Text object for shipment display, adding a tracking id, purchase order ids and a destination
 * site name to the type held by ImpactElementTextObj. SearchImpactedElementObject builds it from
 * an ImpactedElementShipment.
 */
package com.rallavia.searchlib.network.model;

import java.util.ArrayList;

public class ShipmentTextObj extends ImpactElementTextObj {
    private String trackingId;
    /**
     * May be null. The bulk converter in SearchImpactedElementObject always passes null here.
     */
    private ArrayList<String> purchaseOrderId;
    private String destinationSiteName;

    public ShipmentTextObj(String trackingId, String type, ArrayList<String> purchaseOrderId, String destinationSiteName) {
        super(type);
        this.trackingId = trackingId;
        this.purchaseOrderId = purchaseOrderId;
        this.destinationSiteName = destinationSiteName;
    }

    public String getDestinationSiteName() {
        return destinationSiteName;
    }

    /**
     * Same rule as on ImpactedElementShipment: "Lyon" yields "to Lyon", and a null name yields "to
     * null".
     */
    public String getDisplayDestinationSiteName() {
        return "to "+destinationSiteName;
    }

    public ArrayList<String> getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setDestinationSiteName(String destinationSiteName) {
        this.destinationSiteName = destinationSiteName;
    }

    public void setPurchaseOrderId(ArrayList<String> purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
}
