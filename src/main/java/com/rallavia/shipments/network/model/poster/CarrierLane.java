/*
 * Serializable model of one carrier lane (id, name, transit mode, carrier, a numeric path and
 * events), with a nested Event type whose category lets CarrierLanePathElement detect GPS reports.
 */
package com.rallavia.shipments.network.model.poster;

import com.rallavia.shipments.network.model.Carrier;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public class CarrierLane implements Serializable {
    public String id;
    public String name;
    public String transitMode;
    public Carrier carrier;
    public double[][] path;
    public Event[] events;

    /**
     * Returns null instead of throwing when no carrier is attached.
     */
    public String getCarrierName() {
        return (carrier != null) ? carrier.name : null;
    }

    @Override
    public String toString() {
        return "CarrierLane{" +
                "id='" + id + '\'' +
                ", transitMode='" + transitMode + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public static class Event implements Serializable {
        public String text;
        public String category;
        public Date dateTime;
    }
}
