/*
 * A contract for requesting a short share URL for an item id, answered through a callback.
 */
package com.rallavia.common.network.api;

import com.rallavia.common.network.response.ShareShortURL;

import retrofit.Callback;
import retrofit.http.Path;

public interface Shareable {

    void getShortUrl(@Path("id") String id,
                     Callback<ShareShortURL> response);
}
