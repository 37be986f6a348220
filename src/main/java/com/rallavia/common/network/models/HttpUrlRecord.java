/*
 * Analytics Record that carries one HttpUrl in a public field set by its constructor.
 */
package com.rallavia.common.network.models;

import com.rallavia.common.analytics.Record;

/**
 * Record wrapping an HttpUrl.
 */
public class HttpUrlRecord extends Record<HttpUrl> {

    public HttpUrl httpUrl;

    /**
     * The constructor.
     */
    public HttpUrlRecord(HttpUrl httpUrl) {
        this.httpUrl = httpUrl;
    }
}
