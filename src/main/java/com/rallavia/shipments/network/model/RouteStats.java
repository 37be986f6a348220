package com.rallavia.shipments.network.model;

/**
 * Holds route counters that all start at zero. EMPTY_STATS is one shared zero-valued instance, and
 * because its fields are public, any write to them is seen by every holder.
 */
public class RouteStats {
    public static final RouteStats EMPTY_STATS = new RouteStats();

    public int impactedShipmentCount = 0;
    public double currentSupplyChainVolume = 0;
    public double bottleneckCount = 0;

    @Override
    public String toString() {
        return "RouteStats{" +
                "impactedShipmentCount=" + impactedShipmentCount +
                ", currentSupplyChainVolume=" + currentSupplyChainVolume +
                ", bottleneckCount=" + bottleneckCount +
                '}';
    }
}
