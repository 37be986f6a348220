/*
 * Immutable holder for the header logo URL, which may be null.
 */
package com.rallavia.insights.network.models;

public class HeaderResponse {
    private String mLogoUrl;

    public HeaderResponse(String logoUrl) {
        mLogoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return mLogoUrl;
    }
}
