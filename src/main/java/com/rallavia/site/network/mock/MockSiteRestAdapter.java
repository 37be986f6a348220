/*
 * Serves the site endpoints offline by reading fixed JSON assets instead of calling the server.
 * Each method ignores its id and options, parses its asset with the real API's Gson, and calls
 * success at once on the calling thread with a null Response. The same payload therefore comes
 * back for every request.
 */
package com.rallavia.site.network.mock;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.MockApi;
import com.rallavia.common.network.response.PagedResponse;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.site.network.api.SitesApi;
import com.rallavia.site.network.model.Site;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class MockSiteRestAdapter extends MockApi<SitesApi> implements SitesApi.SitesRestAdapter {

    public MockSiteRestAdapter(SitesApi realApi) {
        super(realApi, null);
    }

    @Override
    public void getProducts(@Path("siteId") String siteId, @QueryMap Map<String, String> options, final Callback<PagedResponse<String>> callback) {
        // The target type comes from CommonUtils.getLastParameterTypeArgument, looked up by this
        // method's name and parameter classes, so that class list must be kept in step with the
        // signature. The raw PagedResponse cast lets the parsed result pass to the typed callback.
        callback.success((PagedResponse) CommonUtils.parseAssetJsonType(BaseApplication.getInstance(), "mock/products.json", mRealApi.getGson(),
                CommonUtils.getLastParameterTypeArgument(getClass(), "getProducts", String.class, Map.class, Callback.class)), null);
    }

    @Override
    public void getParts(@Path("siteId") String siteId, @QueryMap Map<String, String> options, final Callback<PagedResponse<String>> callback) {
        callback.success((PagedResponse) CommonUtils.parseAssetJsonType(BaseApplication.getInstance(), "mock/parts.json", mRealApi.getGson(),
                CommonUtils.getLastParameterTypeArgument(getClass(), "getParts", String.class, Map.class, Callback.class)), null);
    }

    @Override
    public void getSites(@Path("feedItemId") String feedItemId, @QueryMap Map<String, String> options, final Callback<PagedResponse<Site>> callback) {
        callback.success((PagedResponse) CommonUtils.parseAssetJsonType(BaseApplication.getInstance(), "mock/sites.json", mRealApi.getGson(),
                CommonUtils.getLastParameterTypeArgument(getClass(), "getSites", String.class, Map.class, Callback.class)), null);

    }

    @Override
    public void getSite(@Path("siteId") String siteId, final Callback<Site> callback) {
        // Only two parameter classes are listed here because getSite takes no options map.
        callback.success((Site) CommonUtils.parseAssetJsonType(BaseApplication.getInstance(), "mock/site.json", mRealApi.getGson(),
                CommonUtils.getLastParameterTypeArgument(getClass(), "getSite", String.class, Callback.class)), null);

    }
}
