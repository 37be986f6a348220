/*
 * Shared string keys for request parameters: the custom query id and a plain id.
 */
package com.rallavia.shipments.network.request;

public class RequestConstants {
    public static final String CUSTOM_QUERY_ID = "customQueryId";
    public static final String ID = "id";
}
