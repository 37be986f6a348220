/*
 * Configures the Retrofit service for issue lists, activity logs, per-category impacted elements
 * and single issues. It gives the base builder the service class, a MockIssueApi and a Gson that
 * parses dates through DateDeserializer and also writes null fields.
 */
package com.rallavia.issue.network.api;

import com.rallavia.common.network.ApiBuilder;
import com.rallavia.common.network.api.DateDeserializer;
import com.rallavia.issue.network.model.ImpactElementResponse;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.issue.network.model.IssueActivityResponse;
import com.rallavia.issue.network.model.IssueResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * Retrofit Api Builder For Issue Apis.
 */
@SuppressWarnings("unused")
public class IssueApiBuilder extends ApiBuilder<IssueApiBuilder.IssueApi> {

    /**
     * IssueApiImpl passes this id to NetworkRequest.create and then casts the object its Action
     * receives to IssueApi.
     */
    public static final int ISSUE_API_ID = 741987;

    /**
     * serializeNulls makes Gson write null fields as JSON null instead of leaving them out;
     * MockCreateIssueApi also uses this instance, through getGson, to parse its asset files.
     */
    private static Gson sGson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .serializeNulls()
            .create();

    @Override
    public Gson getGson() {
        return sGson;
    }

    @Override
    protected Class<IssueApi> getService() {
        return IssueApi.class;
    }

    @Override
    protected IssueApi getMockInstance() {
        return new MockIssueApi();
    }

    /**
     * Interface which has all a required method to for IssueApi
     */
    public interface IssueApi {

        /**
         * The filter API version and the context paths travel as request headers, while paging and
         * other options go in the query map.
         */
        @GET("/rest/issues/v2/issues")
        void getIssues(@Header("VND-Elementum-FilterApiVersion") String apiVersion,
                       @Header("VND-Elementum-FilterContextPath") String contextPaths,
                       @QueryMap Map<String, String> customQueryMap,
                       Callback<IssueResponse> callback);

        /**
         * Activity logs are filtered only through query values; no path or header carries the
         * issue.
         */
        @GET("/rest/activity/v1/activity")
        void getIssueActivities(@QueryMap Map<String, String> customQueryMap,
                                Callback<IssueActivityResponse> callback);

        /**
         * Unlike the CreateIssueApi variant, the category is a path segment and the call takes no
         * query parameters.
         */
        @GET("/rest/issues/v2/issue/{id}/elements/{cat}")
        void getImpactedElements(@Path("id") String issueId, @Path("cat")String catId,
                                 Callback<ImpactElementResponse> callback);

        @GET("/rest/issues/v2/issue/{id}")
        void getIssue(@Path("id") String issueId,
                      Callback<Issue> callback);
    }
}
