/*
 * Answers each issue API call from JSON files bundled in the app's assets rather than over the
 * network. Each interface method ignores its ids, headers and query parameters. It posts a
 * Runnable to a main-looper Handler with a 1000 ms delay, parses a fixed asset with the Gson from
 * a new IssueApiBuilder, and passes the result to success. Callbacks therefore run on the main
 * thread about a second later, whatever thread made the call.
 */
package com.rallavia.issue.network.api;

import android.os.Handler;
import android.os.Looper;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.NetworkUtils;
import com.rallavia.issue.network.model.ImpactElementResponse;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.issue.network.model.IssueActivityResponse;
import com.rallavia.issue.network.model.IssueResponse;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class MockIssueApi implements IssueApiBuilder.IssueApi {
  @Override
  public void getIssues(@Header("VND-Elementum-FilterApiVersion") String filterContextVersion, @Header("VND-Elementum-FilterContextPath") String filterName, @QueryMap Map<String, String> map, final Callback<IssueResponse> callback) {
    // The assert only runs when assertions are enabled; otherwise a null callback shows up as a
    // NullPointerException inside the posted Runnable a second later.
    assert callback != null;
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        // Parsing happens here, on the main thread when the delayed Runnable runs, not when
        // getIssues is called.
        IssueResponse issues = getIssueResponseFromAssets();
        callback.success(issues, NetworkUtils.createEmptyResponse());
      }
    }, 1000);
  }

  @Override
  public void getIssue(String issueId, final Callback<Issue> callback) {
    assert callback != null;
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        callback.success(getIssueFromAssets(), NetworkUtils.createEmptyResponse());
      }
    }, 1000);
  }

  @Override
  public void getImpactedElements(@Path("id") String issueId, @Path("cat") String cat, final Callback<ImpactElementResponse> infoCallback) {
    assert infoCallback != null;
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        // The id and cat path values play no part in what is returned; every call yields the same
        // asset.
        infoCallback.success(CommonUtils.parseAssetJson(BaseApplication.getInstance().getBaseContext(), "issue_elements.json", new IssueApiBuilder().getGson(), ImpactElementResponse.class), NetworkUtils.createEmptyResponse());
      }
    }, 1000);
  }

  /**
   * Runs synchronously on the calling thread; getIssue delivers this same parse, so both paths
   * yield the same issue data.
   */
  public static Issue getIssueFromAssets() {
    return CommonUtils.parseAssetJson(BaseApplication.getInstance().getBaseContext(), "issue.json", new IssueApiBuilder().getGson(), Issue.class);
  }

  public static IssueResponse getIssueResponseFromAssets() {
    return CommonUtils.parseAssetJson(BaseApplication.getInstance().getBaseContext(), "issues.json", new IssueApiBuilder().getGson(), IssueResponse.class);
  }

  @Override
  public void getIssueActivities(@QueryMap Map<String, String> params, final Callback<IssueActivityResponse> activityResponseCallback) {
    assert activityResponseCallback != null;
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        activityResponseCallback.success(CommonUtils.parseAssetJson(BaseApplication.getInstance().getBaseContext(), "activity.json", new IssueApiBuilder().getGson(), IssueActivityResponse.class), NetworkUtils.createEmptyResponse());
      }
    }, 1000);
  }
}
