/*
 * Gives ApiBuilder the Retrofit interface, Gson and mock for following items. An item is addressed
 * by application name, item type and item id. One call lists an item's followers, with extra query
 * options, and another sets the current follow status.
 */
package com.rallavia.common.network.api;

import com.rallavia.common.network.ApiBuilder;
import com.rallavia.common.network.mock.MockFollowersApi;
import com.rallavia.common.network.models.FollowStatus;
import com.rallavia.common.network.response.FollowResponse;
import com.rallavia.common.network.response.FollowersResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class FollowersApiBuilder extends ApiBuilder<FollowersApiBuilder.FollowersApi> {

    /**
     * One default Gson is shared by all instances; it serializes FollowStatus and parses both
     * response types.
     */
    private static Gson gson = new GsonBuilder().create();

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    protected FollowersApi getMockInstance() {
        return new MockFollowersApi();
    }

    @Override
    protected Class<FollowersApi> getService() {
        return FollowersApi.class;
    }

    public interface FollowersApi {
        /**
         * Each map entry is appended as a query parameter. The options come first in the signature
         * even though they are query parameters, not part of the path.
         */
        @GET("/rest/v1/follow/{applicationName}/{itemType}/{itemId}/followers")
        void getFollowers(@QueryMap Map<String, String> options,
                          @Path("applicationName") String applicationName,
                          @Path("itemType") String itemType,
                          @Path("itemId") String itemId,
                          Callback<FollowersResponse> clientCallback);

        /**
         * This targets the item path without the followers suffix and PUTs the FollowStatus as
         * JSON.
         */
        @PUT("/rest/v1/follow/{applicationName}/{itemType}/{itemId}")
        void setFollowStatus(@Path("applicationName") String applicationName,
                             @Path("itemType") String itemType,
                             @Path("itemId") String itemId,
                             @Body FollowStatus status,
                             Callback<FollowResponse> clientCallback);
    }
}
