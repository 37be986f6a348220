/*
 * Shipment search screen that offers a fixed set of search fields. When a search is submitted, it
 * swaps the picker for a result list keyed by the first chosen field. The result fragment goes on
 * the back stack, so back or reset returns to the picker.
 */
package com.rallavia.shipments.search.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Pair;

import com.rallavia.shipments.search.SearchItem;
import com.rallavia.transport.R;

import java.util.ArrayList;

public class SearchActivity extends BaseSearchActivity {

    public SearchActivity() {
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    public final ArrayList<SearchItem> getSearchItems() {
        // Each key becomes the request parameter name in SearchResultFragment. List order is the
        // check box order, so the first entry starts selected. None of these items is filterable.
        ArrayList<SearchItem> items = new ArrayList<>();

        items.add(new SearchItem("shipmentBid", getString(R.string.shipment_id)));
        items.add(new SearchItem("purchaseOrderNumber", getString(R.string.order_number)));
        items.add(new SearchItem("waybill", getString(R.string.waybill)));
        items.add(new SearchItem("productDescription", getString(R.string.product_description), false));
        items.add(new SearchItem("partNumber", getString(R.string.part_number), false));
        items.add(new SearchItem("businessUnit", getString(R.string.business_unit), false));
        items.add(new SearchItem("serialNo", getString(R.string.serial_number)));

        return items;
    }

    @Override
    public final void onSearch(Pair<SearchItem[], String> items) {

        if (items.first == null || items.first.length == 0 || TextUtils.isEmpty(items.second))
            throw new IllegalArgumentException("Arguments can not be null/empty");

        Bundle args = new Bundle();
        // Only the first selected item is used. In single-select mode exactly one is checked.
        args.putParcelable(SearchResultFragment.FLAG_ITEM, items.first[0]);
        args.putString(SearchResultFragment.FLAG_QUERY, items.second);

        Fragment fragment = Fragment.instantiate(this, SearchResultFragment.class.getName(), args);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Using replace with a back stack entry lets popBackStack restore the picker.
        ft.replace(android.R.id.content, fragment).addToBackStack("ShipmentSearchResultFragment");
        ft.commit();
    }

    @Override
    protected String getScreenName() {
        return "SearchActivity";
    }
}
