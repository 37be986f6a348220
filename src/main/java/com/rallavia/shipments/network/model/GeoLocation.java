/*
 * Holds latitude and longitude as boxed Doubles, so either may be null.
 */
package com.rallavia.shipments.network.model;

import java.io.Serializable;

public class GeoLocation implements Serializable
{
    public Double latitude;
    public Double longitude;
}
