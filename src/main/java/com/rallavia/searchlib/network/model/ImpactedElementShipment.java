/*
 * Shipment impacted element: a Doc whose category is fixed to "Shipment", plus a tracking id,
 * destination site name and promised delivery date. getDisplayDestinationSiteName builds the "to
 * …" label from the stored name.
 */
package com.rallavia.searchlib.network.model;

import java.util.ArrayList;
import java.util.Date;

public class ImpactedElementShipment extends ImpactedElement {

    /**
     * Capitalized, unlike Doc.CATEGORY_SHIPMENT ("shipment"). Code matching categories uses
     * equalsIgnoreCase, so the two compare equal there.
     */
    public static final String CATEGORY_SHIPMENT = "Shipment";

    private String trackingId;

    private String destinationSiteName;

    private Date promisedDeliveryDate;

    /**
     * The category argument to super is always CATEGORY_SHIPMENT. The stored fields come only from
     * trackingId, destinationSiteName and promisedDelivery.
     */
    public ImpactedElementShipment(String bid, String type, String trackingId, ArrayList<String> purchaseOrderIds, String destinationSiteName, Date promisedDelivery) {
        super(bid, CATEGORY_SHIPMENT, type);
        this.trackingId = trackingId;
        this.destinationSiteName = destinationSiteName;
        this.promisedDeliveryDate = promisedDelivery;
    }


    public String getDestinationSiteName() {
        return destinationSiteName;
    }

    /**
     * Concatenates the prefix with the raw name. For "Berlin" it returns "to Berlin", and a null
     * name gives "to null".
     */
    public String getDisplayDestinationSiteName() {
        return "to "+destinationSiteName;
    }

    public Date getPromisedDeliveryDate() {
        return promisedDeliveryDate;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setDestinationSiteName(String destinationSiteName) {
        this.destinationSiteName = destinationSiteName;
    }

    public void setPromisedDeliveryDate(Date promisedDeliveryDate) {
        this.promisedDeliveryDate = promisedDeliveryDate;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
}
