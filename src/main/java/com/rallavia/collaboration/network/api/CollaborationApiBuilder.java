/*
 * Declares the collaboration REST endpoints as a Retrofit interface and supplies the pieces the
 * shared ApiBuilder base needs: the interface class, a Gson that parses dates with the shared
 * deserializer, and a canned-response mock. Comment, follower and share calls all take an ItemType
 * whose constant name becomes a URL segment.
 */
package com.rallavia.collaboration.network.api;

import com.rallavia.collaboration.network.models.Comment;
import com.rallavia.collaboration.network.models.CommentsResponse;
import com.rallavia.collaboration.network.models.ShareResponse;
import com.rallavia.common.network.ApiBuilder;
import com.rallavia.common.network.api.DateDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public class CollaborationApiBuilder extends ApiBuilder<CollaborationApiBuilder.CollaborationApi> {

    /**
     * Retrofit writes path values in their string form, so the constant's lowercase name is what
     * appears in the URL, e.g. /rest/issues/v1/issue/{id}/comments.
     */
    public enum ItemType {
        issue
    }

    public interface CollaborationApi {
        @GET("/rest/issues/v1/{itemType}/{id}/comments")
        void getComments(@Path("itemType") ItemType itemType, @Path("id") String bid, @QueryMap HashMap<String, String> queryParameters, Callback<CommentsResponse> callback);

        @POST("/rest/issues/v1/{itemType}/{id}/comments")
        void postComment(@Path("itemType") ItemType itemType, @Path("id") String bid, @retrofit.http.Body Comment comment, ResponseCallback callback);

        @POST("/rest/issues/v1/{itemType}/{id}/followers/{userBid}")
        void addFollower(@Path("itemType") ItemType itemType, @Path("id") String bid, @Path("userBid") String user, @Body String trash, ResponseCallback callback);

        @DELETE("/rest/issues/v1/{itemType}/{id}/followers/{userBid}")
        void removeFollower(@Path("itemType") ItemType itemType, @Path("id") String bid, @Path("userBid") String user, ResponseCallback callback);

        @POST("/rest/v1/share/{app_name}/{itemType}")
        void getShareUrl(@Query("id") String item_id, @Path("app_name") String app_name, @Path("itemType") ItemType itemType, @retrofit.http.Body String trash, Callback<ShareResponse> callback);
    }

    /**
     * Built once and shared; the mock also reaches it through a new builder to parse its asset
     * JSON, so dates there go through the same deserializer.
     */
    private static Gson sGson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .create();

    @Override
    public Gson getGson() {
        return sGson;
    }

    @Override
    protected Class getService() {
        return CollaborationApi.class;
    }

    @Override
    protected CollaborationApi getMockInstance() {
        return new MockCollaborationApi();
    }
}
