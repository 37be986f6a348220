/*
 * Stands in for CreateIssueApi without using the network: each answering method posts a Runnable
 * to a main-looper Handler and, after 1000 ms, gives the callback a canned result. That result is
 * either parsed from a bundled asset JSON file or an empty Response. Request arguments are
 * ignored, so the detail, create and update calls all yield the same issue.
 */
package com.rallavia.issue.network.api;

import android.os.Handler;
import android.os.Looper;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.NetworkUtils;
import com.rallavia.issue.network.model.ImpactElementResponse;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.searchlib.network.model.Doc;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * Mock Create Issue Api answering with canned responses
 */

public class MockCreateIssueApi implements CreateIssueApiBuilder.CreateIssueApi {

    @Override
    public void getIssueDetail(@Path("id") String issueId, final Callback<Issue> callback) {
        // Java asserts run only when assertions are enabled; otherwise a null callback fails
        // later, inside the Runnable, as a NullPointerException after the delay.
        assert callback != null;
        // Posting to the main looper means the callback runs on the UI thread one second later,
        // whichever thread made the call.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                // The asset is read and parsed when the Runnable runs, on the main thread, not
                // when the request is made.
                Issue issueDetailResponse = getIssueDetailResponseFromAssets();
                callback.success(issueDetailResponse, NetworkUtils.createEmptyResponse());
            }
        }, 1000L);
    }

    /**
     * Static, so the fixture can be loaded without a mock instance; it reads issue_detail.json
     * through the application context and parses it with IssueApiBuilder's shared Gson, whose
     * DateDeserializer handles date fields. The new builder is created only to reach that Gson.
     */
    public static Issue getIssueDetailResponseFromAssets() {
        return CommonUtils.parseAssetJson(BaseApplication.getInstance().getBaseContext(),
                "issue_detail.json", new IssueApiBuilder().getGson(), Issue.class);
    }

    @Override
    public void createIssue(@Body Issue issue, final Callback<Issue> callback) {
        assert callback != null;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                // The fixture is returned instead of the issue passed in, so the created issue
                // never reflects the request body.
                Issue issueDetailResponse = getIssueDetailResponseFromAssets();
                callback.success(issueDetailResponse, NetworkUtils.createEmptyResponse());
            }
        }, 1000L);
    }

    @Override
    public void updateIssue(@Path("id") String issueId, @Body Issue issue, final Callback<Issue> callback) {
        assert callback != null;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                // The id and body are ignored; an update yields the same fixture as a detail
                // fetch.
                Issue issueDetailResponse = getIssueDetailResponseFromAssets();
                callback.success(issueDetailResponse, NetworkUtils.createEmptyResponse());
            }
        }, 1000L);
    }

    @Override
    public void getImpactedElements(@Path("id") String issueId,
                                    @QueryMap Map<String, String> customQueryMap,
                                    final Callback<ImpactElementResponse> callback) {
        // Unlike the issue calls, there is no assert here; a null callback fails only when the
        // Runnable runs.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                // issue_elements.json is parsed again on each call, so every issue id and query
                // map yields the same element list.
                callback.success(CommonUtils.parseAssetJson(BaseApplication.getInstance().getBaseContext(),
                        "issue_elements.json", new IssueApiBuilder().getGson(), ImpactElementResponse.class),
                        NetworkUtils.createEmptyResponse());
            }
        }, 1000L);
    }

    @Override
    public void updateImpactedElements(@Path("id") String issueId, @Body ArrayList<Doc> elementList, final Callback<Response> callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                // The same empty Response serves as both the converted body and the raw response.
                callback.success(NetworkUtils.createEmptyResponse(), NetworkUtils.createEmptyResponse());
            }
        }, 1000L);
    }

    @Override
    public void deleteImpactedElements(@Path("id") String issueId, @Body ArrayList<Doc> elementList, Callback<Response> callback) {

    }

    @Override
    public void updateIssue(@Path("id") String issueId,
                            @Path("action") String action,
                            @Body JsonObject jsonObject,
                            final ResponseCallback callback) {
        assert callback != null;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                // ResponseCallback.success takes only the raw Response, so no body is parsed for
                // action updates.
                callback.success(NetworkUtils.createEmptyResponse());
            }
        }, 1000L);
    }

}
