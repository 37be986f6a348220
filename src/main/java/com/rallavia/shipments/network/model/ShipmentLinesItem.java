/*
 * One shipped item: its id, quantity with its unit, and serial numbers.
 */
package com.rallavia.shipments.network.model;

import java.io.Serializable;

public class ShipmentLinesItem implements Serializable
{
    public String itemId;
    public int shipQuantity;
    public String quantityUOM;
    public String[] serialNumbers;
}
