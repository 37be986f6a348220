/*
 * Hosts a paged view whose adapter comes from the subclass. onCreate reads the filter context from
 * the arguments. onCreateView inflates the pager and attaches the adapter both as the page source
 * and as the page-change listener.
 */
package com.rallavia.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.ui.adapter.FilterPagerAdapter;
import com.rallavia.transport.R;

public abstract class BaseCollectionFragment extends Fragment {

    private FilterPagerAdapter pagerAdapter;
    private ViewPager pager;
    public int filterContext;

    public abstract Fragment createFragment();
    public abstract String getTitle();
    protected abstract FilterPagerAdapter createPagerAdapter();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Arguments must be set before onCreate, and a missing key gives 0.
        filterContext = arguments.getInt("com.rallavia.argument.FILTER_CONTEXT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sliding_tab_pager, container, false);

        pager = (ViewPager) view.findViewById(R.id.pager);
        pagerAdapter = createPagerAdapter();

        // The adapter from createPagerAdapter must also implement ViewPager.OnPageChangeListener
        // and extend PagerAdapter, or these casts throw ClassCastException.
        ViewPager.OnPageChangeListener listener = (ViewPager.OnPageChangeListener) pagerAdapter;
        pager.addOnPageChangeListener(listener);

        pager.setAdapter((PagerAdapter) pagerAdapter);

        return view;
    }

}
