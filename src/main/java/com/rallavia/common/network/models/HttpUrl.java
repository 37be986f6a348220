/*
 * A link with optional title, type and summary; the one-argument constructor sets only link.
 */
package com.rallavia.common.network.models;

public class HttpUrl {

    public HttpUrl() {

    }

    public HttpUrl(String link) {
        this.link = link;
    }

    public String link;
    public String title;
    public String type;
    public String summary;
}
