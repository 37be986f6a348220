/*
 * Event posted by ShipmentsBus.postFollowEvent. It carries one Shipment reference, which
 * subscribers read back with getShipment.
 */
package com.rallavia.shipments.eventbus.events;

import com.rallavia.shipments.model.Shipment;

public class FollowEvent {

    private Shipment shipment;

    public FollowEvent(Shipment shipment) {
        this.shipment = shipment;
    }

    public final Shipment getShipment() {
        return shipment;
    }

}
