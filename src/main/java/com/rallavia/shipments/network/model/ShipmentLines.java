/*
 * One shipment line: the item shipped, its requested ship date, and the purchase and sales order
 * and line references.
 */
package com.rallavia.shipments.network.model;

import java.io.Serializable;

public class ShipmentLines implements Serializable
{
    public ShipmentLinesItem item;
    public String requestedShipDate;
    public String purchaseOrderId;
    public String salesOrderId;
    public String purchaseOrderLineId;
    public String salesOrderLineId;
}
