package com.rallavia.collaboration.network.models;

import com.rallavia.common.network.response.ShareShortURL;

/**
 * Answer of the share endpoint: the short URL of the shared item (JSON key shortUrl).
 */
public class ShareResponse extends ShareShortURL {

    public ShareResponse(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getShortUrl() {
        return shortUrl;
    }
}
