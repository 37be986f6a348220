/*
 * Describes the Retrofit endpoints for reading, creating and updating an issue and for reading and
 * changing its impacted elements. It also gives the base ApiBuilder the service interface, a
 * MockCreateIssueApi and a Gson that parses dates through DateDeserializer. Every endpoint returns
 * void and takes a callback last, so in Retrofit each call is asynchronous and its result or
 * failure arrives on that callback.
 */
package com.rallavia.issue.network.api;

import com.rallavia.common.network.ApiBuilder;
import com.rallavia.common.network.api.DateDeserializer;
import com.rallavia.issue.network.model.ImpactElementResponse;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.searchlib.network.model.Doc;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * Create Issue api builder with all required Api's for Create/Update Issue
 */

public class CreateIssueApiBuilder extends ApiBuilder<CreateIssueApiBuilder.CreateIssueApi> {

    /**
     * Static, so all instances share it; unlike IssueApiBuilder's Gson it does not call
     * serializeNulls, so null fields of an Issue body are left out of the JSON sent.
     */
    private static Gson sGson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .create();

    @Override
    protected Class getService() {
        return CreateIssueApi.class;
    }

    @Override
    protected CreateIssueApi getMockInstance() {
        return new MockCreateIssueApi();
    }

    @Override
    public Gson getGson() {
        return sGson;
    }

    public interface CreateIssueApi {

        @GET("/rest/issues/v2/issue/{id}")
        void getIssueDetail(@Path("id") String issueId,
                            Callback<Issue> callback);

        /**
         * POST creates an issue and PUT replaces the one at the given id; both hand back the issue
         * the server returns.
         */
        @POST("/rest/issues/v2/issue")
        void createIssue(@Body Issue issue, Callback<Issue> callback);

        @PUT("/rest/issues/v2/issue/{id}")
        void updateIssue(@Path("id") String issueId,
                         @Body Issue issue, Callback<Issue> callback);

        /**
         * Shares its name with the PUT overload but uses another path and method: the action path
         * segment selects the operation, the body is a raw JsonObject, and ResponseCallback
         * receives the unconverted Response.
         */
        @POST("/rest/v2/issues/{id}/{action}")
        void updateIssue(@Path("id") String issueId,
                         @Path("action") String actionType,
                         @Body JsonObject jsonObject,
                         ResponseCallback callback);


        /**
         * Each customQueryMap entry is sent as one query parameter.
         */
        @GET("/rest/issues/v2/issue/{id}/elements")
        void getImpactedElements(@Path("id") String issueId, @QueryMap Map<String, String> customQueryMap,
                                 Callback<ImpactElementResponse> callback);

        /**
         * The Doc list is converted to a JSON array body; the reply is delivered as a raw
         * Response.
         */
        @POST("/rest/issues/v2/issue/{id}/elements")
        void updateImpactedElements(@Path("id") String issueId, @Body ArrayList<Doc> elementList,
                                    Callback<Response> callback);

        @DELETE("/rest/issues/v2/issue/{id}/elements")
        void deleteImpactedElements(@Path("id") String issueId, @Body ArrayList<Doc> elementList,
                                    Callback<Response> callback);
    }
}
