/*
 * Stands in for the search service by answering every call from bundled JSON asset files, whatever
 * the query parameters are. Each answer arrives one second later on the main thread. Responses are
 * parsed with the same Gson that SearchApiBuilder provides, so dates are read the same way, and
 * success gets an empty Retrofit response. The static helpers load the same assets synchronously
 * for direct use, and one of them reads a separate selected-users file.
 */
package com.rallavia.searchlib.network.api;

import android.os.Handler;
import android.os.Looper;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.NetworkUtils;
import com.rallavia.searchlib.network.model.ImpElementSearchResponse;
import com.rallavia.searchlib.network.model.IssueTypeSearchResponse;
import com.rallavia.searchlib.network.model.UserSearchResponse;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.QueryMap;

public class MockSearchApi implements SearchApiBuilder.SearchApi{
    @Override
    public void getImpElementSearchResults(@QueryMap Map<String, String> queryParams, final Callback<ImpElementSearchResponse> callback) {
        // Checked only when Java assertions are enabled. Otherwise a null callback fails later,
        // inside the posted Runnable.
        assert callback != null;
        // A Handler on the main Looper delivers the callback on the UI thread after 1000 ms, so
        // callers can update views just as they would with a real asynchronous response.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ImpElementSearchResponse response = getImpElementSearchResponse();
                callback.success(response,
                        NetworkUtils.createEmptyResponse());
            }
        }, 1000);
    }

    @Override
    public void getIssueTypeSearchResults(@QueryMap Map<String, String> queryParams, final Callback<IssueTypeSearchResponse> callback) {
        assert callback != null;

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                IssueTypeSearchResponse response = CommonUtils.parseAssetJson(BaseApplication.getInstance().getBaseContext(),
                        "search_issue_types.json",
                        new SearchApiBuilder().getGson(),
                        IssueTypeSearchResponse.class);
                callback.success(response,
                        NetworkUtils.createEmptyResponse());
            }
        }, 1000);
    }

    @Override
    public void getUserSearchResults(@QueryMap Map<String, String> queryParams, final Callback<UserSearchResponse> callback) {
        assert callback != null;

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                UserSearchResponse response = getSearchResponseFromAssets();
                callback.success(response,
                        NetworkUtils.createEmptyResponse());
            }
        }, 1000);

    }

    /**
     * Parses the asset on the calling thread. A new SearchApiBuilder is created only to reach its
     * Gson, which is a single static instance.
     */
    public static UserSearchResponse getSearchResponseFromAssets(){
        return CommonUtils.parseAssetJson(BaseApplication.getInstance().getBaseContext(),
                "search_user.json",
                new SearchApiBuilder().getGson(),
                UserSearchResponse.class);
    }

    public static ImpElementSearchResponse getImpElementSearchResponse(){
        return CommonUtils.parseAssetJson(BaseApplication.getInstance().getBaseContext(),
                "search_elements.json",
                new SearchApiBuilder().getGson(),
                ImpElementSearchResponse.class);
    }

    /**
     * Reads a separate asset from the user search file, but into the same UserSearchResponse type.
     */
    public static UserSearchResponse getSelectedSearchResponseFromAssets(){
        return CommonUtils.parseAssetJson(BaseApplication.getInstance().getBaseContext(),
                "selected_user.json",
                new SearchApiBuilder().getGson(),
                UserSearchResponse.class);
    }
}
