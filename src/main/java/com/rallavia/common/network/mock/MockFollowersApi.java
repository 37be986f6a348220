/*
 * Fakes the followers API, paging over a pretend total of 45 followers. getFollowers reads
 * pageLimit and pageOffset from the query map and works out how many items that page holds. It
 * fills the page by cycling through the followers in mock/followers.json, and the metadata echoes
 * the paging values. setFollowStatus returns a canned asset response. Both reply on the main
 * thread after one second.
 */
package com.rallavia.common.network.mock;

import android.os.Handler;
import android.os.Looper;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.api.FollowersApiBuilder;
import com.rallavia.common.network.models.FollowStatus;
import com.rallavia.common.network.models.Follower;
import com.rallavia.common.network.models.Metadata;
import com.rallavia.common.network.response.FollowResponse;
import com.rallavia.common.network.response.FollowersResponse;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.NetworkUtils;
import com.google.gson.Gson;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.QueryMap;

public class MockFollowersApi implements FollowersApiBuilder.FollowersApi {
    @Override
    public void getFollowers(@QueryMap final Map<String, String> params, String followeeType, String followeeId, String followerType, final Callback<FollowersResponse> callback) {

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                final FollowersResponse followersResponse = CommonUtils.parseAssetJson(BaseApplication.getInstance(), "mock/followers.json", new Gson(), FollowersResponse.class);
                // Both keys must be present and numeric. Otherwise parseInt throws
                // NumberFormatException (also for a missing key's null) inside the posted
                // runnable, on the main thread.
                final int pageLimit = Integer.parseInt(params.get("pageLimit"));
                final int pageOffset = Integer.parseInt(params.get("pageOffset"));
                // The pretend total is fixed, whatever the asset actually holds.
                final int totalItems = 45;
                // The offset counts pages, not items: limit 10 with offset 2 starts at item 20.
                int initialIndex = pageLimit * pageOffset;
                // With limit 10, offset 0 gives 10 items, since 0 < 35. Offset 4 starts at 40,
                // which is not below 35, so it gives 45 - 40 = 5. A limit above 45 gives all 45.
                // Offsets past the last page give a negative count, and the array allocation below
                // then throws.
                int numberOfObjects = (pageLimit > totalItems) ? totalItems : (initialIndex < (totalItems - pageLimit)) ? pageLimit
                        : totalItems - initialIndex;

                FollowersResponse finalResponse = new FollowersResponse();
                finalResponse.metadata = new Metadata();
                finalResponse.metadata.totalItems = totalItems;
                finalResponse.metadata.pageOffset = pageOffset;
                finalResponse.metadata.pageLimit = pageLimit;

                Follower[] items = new Follower[numberOfObjects];

                // wrap around the mock items when the page runs past them
                for (int i = 0; i < items.length; i++) {
                    // The index restarts at 0, not at the remainder. With 10 asset items, limit 10
                    // and offset 2, index 20 resets to 0, so the page repeats page 0. An empty
                    // asset array throws ArrayIndexOutOfBoundsException.
                    if (initialIndex >= followersResponse.items.length) {
                        initialIndex = 0;
                    }
                    items[i] = followersResponse.items[initialIndex++];
                }
                finalResponse.items = items;

                callback.success(finalResponse, NetworkUtils.createEmptyResponse());

            }
        }, 1000);
    }

    @Override
    public void setFollowStatus(String followeeType, String followeeId, String followerType, FollowStatus followed, final Callback<FollowResponse> callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                // The status argument is ignored; every call returns the same canned response,
                // parsed fresh each time.
                FollowResponse response = CommonUtils.parseAssetJson(BaseApplication.getInstance(), "mock/follow_status_response.json", new Gson(), FollowResponse.class);
                callback.success(response, NetworkUtils.createEmptyResponse());
            }
        }, 1000);
    }


}
