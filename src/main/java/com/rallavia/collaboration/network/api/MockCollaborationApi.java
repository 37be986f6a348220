/*
 * Stands in for the collaboration server by answering every call locally: each method ignores its
 * request arguments and posts a success callback to the main thread one second later. Comments
 * come from a bundled comments.json asset parsed with the API's own Gson, follower changes get
 * bare 201 or 204 responses, posting a comment gets an empty response, and sharing returns one
 * fixed URL. No state is kept between calls, so results never reflect earlier posts or follows.
 */
package com.rallavia.collaboration.network.api;

import android.os.Handler;
import android.os.Looper;

import com.rallavia.collaboration.network.models.Comment;
import com.rallavia.collaboration.network.models.CommentsResponse;
import com.rallavia.collaboration.network.models.ShareResponse;
import com.rallavia.common.BaseApplication;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Path;
import retrofit.http.QueryMap;
import retrofit.mime.TypedInput;

public class MockCollaborationApi implements CollaborationApiBuilder.CollaborationApi {
    /**
     * Same URL for every item; getShareUrl below returns it.
     */
    public static ShareResponse getMockShareResponse() {
        return new ShareResponse("https://share-host.example/share/55dce635e4b064786b4c4555");
    }

    @Override
    public void getComments(@Path("itemType") CollaborationApiBuilder.ItemType itemType, @Path("id") String bid, @QueryMap HashMap<String, String> queryParameters, final Callback<CommentsResponse> callback) {
        // Checked only when assertions are enabled; otherwise a null callback fails later, inside
        // the posted runnable on the main thread.
        assert(callback != null);
        // Posting to the main looper with a 1000 ms delay makes the callback run on the UI thread
        // about a second later, like a slow network reply.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Always the same page of comments, whatever item is asked for.
                callback.success(CommonUtils.parseAssetJson(BaseApplication.getInstance().getBaseContext(), "comments.json",
                        new CollaborationApiBuilder().getGson(), CommentsResponse.class), NetworkUtils.createEmptyResponse());
            }
        }, 1000);
    }

    @Override
    public void postComment(@Path("itemType") CollaborationApiBuilder.ItemType itemType, @Path("id") String bid, @Body Comment comment, final ResponseCallback callback) {
        assert(callback != null);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The comment is not kept; the reload shows the same asset page.
                callback.success(NetworkUtils.createEmptyResponse());
            }
        }, 1000);
    }

    @Override
    public void addFollower(@Path("itemType") CollaborationApiBuilder.ItemType itemType, @Path("id") String bid, @Path("userBid") String user, @Body String trash, final ResponseCallback callback) {
        assert(callback != null);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // A 201 response with empty URL and reason, no headers, and a body reporting zero
                // length, no MIME type and a null stream.
                callback.success(new Response("", 201, "", new ArrayList<Header>(), new TypedInput() {
                    @Override
                    public String mimeType() {
                        return null;
                    }

                    @Override
                    public long length() {
                        return 0;
                    }

                    @Override
                    public InputStream in() throws IOException {
                        return null;
                    }
                }));
            }
        }, 1000);

    }

    @Override
    public void removeFollower(@Path("itemType") CollaborationApiBuilder.ItemType itemType, @Path("id") String bid, @Path("userBid") String user, final ResponseCallback callback) {
        assert(callback != null);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same bare response shape as addFollower, but with 204, the usual status for a
                // delete that returns no content.
                callback.success(new Response("", 204, "", new ArrayList<Header>(), new TypedInput() {
                    @Override
                    public String mimeType() {
                        return null;
                    }

                    @Override
                    public long length() {
                        return 0;
                    }

                    @Override
                    public InputStream in() throws IOException {
                        return null;
                    }
                }));
            }
        }, 1000);
    }

    @Override
    public void getShareUrl(@Path("item_id") String item_id, @Path("app_name") String app_name, @Path("itemType") CollaborationApiBuilder.ItemType itemType, @Body String trash, final Callback<ShareResponse> callback) {
        assert(callback != null);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Delivers the fixed share URL regardless of item id, app name or type.
                callback.success(getMockShareResponse(), NetworkUtils.createEmptyResponse());
            }
        }, 1000);

    }
}
