/*
 * Holder for a single id string returned for a custom query.
 */
package com.rallavia.shipments.network.response;

@SuppressWarnings("unused")
public class CustomQueryId {
    public String id;
}
