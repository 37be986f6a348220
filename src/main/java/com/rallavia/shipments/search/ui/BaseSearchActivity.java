/*
 * Base for screens that host the search picker. On first creation it asks the subclass for its
 * search fields and puts a SearchFragment over the whole content area. The subclass receives the
 * submitted search through OnSearchActionListener.
 */
package com.rallavia.shipments.search.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.rallavia.common.ui.activity.BaseActivity;
import com.rallavia.shipments.search.OnSearchActionListener;
import com.rallavia.shipments.search.SearchItem;

import java.util.ArrayList;

public abstract class BaseSearchActivity extends BaseActivity implements OnSearchActionListener {

    protected abstract ArrayList<SearchItem> getSearchItems();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            /* Search fragment */
            SearchFragment fragment = SearchFragment.newInstance(getSearchItems());

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(android.R.id.content, fragment, SearchFragment.class.getSimpleName());
            ft.commit();
        }

    }

}
