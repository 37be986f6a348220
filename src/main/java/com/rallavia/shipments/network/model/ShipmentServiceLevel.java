package com.rallavia.shipments.network.model;

import java.io.Serializable;

/**
 * Schema for the shipment service level.
 */

public class ShipmentServiceLevel implements Serializable
{
    public String durationUOM;
    /**
     * A raw string whose unit is given in durationUOM.
     */
    public String expectedDuration;
}
