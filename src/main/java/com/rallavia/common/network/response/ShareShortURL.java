package com.rallavia.common.network.response;

/**
 * This class contains information related to ShareShortURL.
 */
@SuppressWarnings("unused")
public class ShareShortURL {

    /**
     * String value of ShareShortURL
     */
    public String shortUrl;
}
