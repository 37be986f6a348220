/*
 * Shows shipment lists as tabs of a ViewPager and offers a search action in the options menu.
 * onCreate looks up the navigation item named in the arguments and keeps the context path.
 * onViewCreated builds a ShipmentPagerAdapter from that item's tabs and the path, and tells the
 * adapter which page is selected, once at the start and again on each page change. The search
 * action opens the search activity.
 */
package com.rallavia.shipments.ui.viewholder;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.AppNavigation;
import com.rallavia.common.filters.Filters;
import com.rallavia.common.filters.v2.FilterRepository;
import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.shipments.search.ui.SearchActivity;
import com.rallavia.shipments.ui.adapter.ShipmentPagerAdapter;
import com.rallavia.transport.R;

/**
 * The shipments section: one shipment list per tab of its navigation item, with a search action.
 * The first tab lists all shipments, the others only followed ones.
 */
public class ShipmentTabFragment extends BaseFragment {

    /**
     * Set in onCreate, which runs before onViewCreated reads its tabs.
     */
    private AppNavigation.NavigationItem navigationItem;
    /**
     * Passed unchanged to the pager adapter.
     */
    private String putContextPath;
    private ShipmentPagerAdapter adapter;

    @Override
    protected String getScreenName() {
        return "Shipments";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the search action never appears.
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        navigationItem = AppNavigation.getInstance().getNavigationItemByName(args.getString(Filters.ARGUMENT_FILTER_CONTEXT_NAME));
        putContextPath = args.getString(FilterRepository.KEY_ARGUMENT_PUT_CONTEXT_PATH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tabs_with_viewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        adapter = new ShipmentPagerAdapter(getChildFragmentManager(), navigationItem.getTabs(), putContextPath);
        viewPager.setAdapter(adapter);
        // Keeps the adapter's selected page in step with the pager on every swipe or tab tap.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.setSelectedPage(position);
            }
        });
        // onPageSelected does not fire for the starting page, so the initial position is set here
        // directly.
        adapter.setSelectedPage(viewPager.getCurrentItem());

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_shipments, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(SearchActivity.createIntent(getActivity()));
            // Returning true marks the search item as handled; any other item goes to the base
            // class.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
