/*
 * Holds a carrier's name and transit mode as strings; the TransitMode marker annotation tags the
 * field but does not limit it to the four constants.
 */
package com.rallavia.shipments.network.model;

import java.io.Serializable;

public class Carrier implements Serializable {
    public static final String TRANSIT_MODE_ROAD = "ROAD";
    public static final String TRANSIT_MODE_AIR = "AIR";
    public static final String TRANSIT_MODE_RAIL = "RAIL";
    public static final String TRANSIT_MODE_SEA = "SEA";

    public String name;
    public @TransitMode String transitMode;

    public @interface TransitMode {}
}
