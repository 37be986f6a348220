/*
 * Holds a whole-number duration and the unit string it is measured in.
 */
package com.rallavia.shipments.network.model;

import java.io.Serializable;

public class OffSchedule implements Serializable
{
    public long duration;
    public String unit;
}
