/*
 * Summary fields of one shipment: its bid, description, origin and destination site ids, planned,
 * promised and actual dates as strings, organization, declared value and currency unit.
 */
package com.rallavia.shipments.network.model;

import java.io.Serializable;

public class ShipmentHeader implements Serializable
{
    public String shipmentBid;
    public String description;
    public String originSiteId;
    public String destinationSiteId;
    public String plannedShipDate;
    public String promisedDeliveryDate;
    public String actualShipDate;
    public String actualDeliveryDate;
    public String organizationId;
    public DeclaredValue declaredValue;
    public String currencyUOM;
}
