/*
 * Static facade over greenrobot EventBus's default instance. Subscribers register and unregister
 * through it. postFollowEvent wraps a Shipment in a FollowEvent and posts it to whatever
 * subscribers are registered for that event type.
 */
package com.rallavia.shipments.eventbus;

import com.rallavia.shipments.eventbus.events.FollowEvent;
import com.rallavia.shipments.model.Shipment;

import de.greenrobot.event.EventBus;

public class ShipmentsBus {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void postFollowEvent(Shipment shipment) {
        FollowEvent event = new FollowEvent(shipment);
        EventBus.getDefault().post(event);
    }

}
