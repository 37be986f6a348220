/*
 * Loads a site's products into the paged list of SiteItemListFragment. newInstance stores the site
 * and an optional risk detail id as arguments, createAdapter returns a ProductsAdapter, and load
 * sends each page's options to the products endpoint.
 */
package com.rallavia.site.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.rallavia.common.network.response.PagedResponse;
import com.rallavia.common.ui.adapter.CachedInfiniteAdapter;
import com.rallavia.site.adapter.ProductsAdapter;
import com.rallavia.site.network.api.SitesApi;

import java.util.Map;

import retrofit.Callback;

/**
 * Products page of a site.
 */
public class ProductListFragment extends SiteItemListFragment {

    public static Fragment newInstance(Context context, String siteBid, String riskDetailId) {
        // Fragment.instantiate creates the fragment by class name and attaches the arguments, the
        // same path the system uses to recreate it.
        return Fragment.instantiate(context, ProductListFragment.class.getName(), args(siteBid, riskDetailId));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected CachedInfiniteAdapter<String> createAdapter() {
        return new ProductsAdapter(getActivity());
    }

    @Override
    protected void load(SitesApi.SitesRestAdapter api, String siteBid, Map<String, String> options,
                        Callback<PagedResponse<String>> callback) {
        api.getProducts(siteBid, options, callback);
    }
}
