/*
 * Main drawer screen. It picks a starting section from the launching intent's URI authority and
 * builds the fragment for a named section. onCreate selects a section only on a fresh start, so a
 * restored activity keeps its restored selection. openIssuesIfRequested runs on every creation.
 * createFragment maps names to fragments and passes each fragment the navigation item's name and,
 * when present, a put-context path.
 */
package com.rallavia.transport.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.rallavia.common.AppNavigation;
import com.rallavia.common.AppNavigation.NavigationItem;
import com.rallavia.common.ui.activity.BaseNavigationDrawerActivity;
import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.insights.fragment.InsightsFragment;
import com.rallavia.issue.interfaces.IssueApi;
import com.rallavia.issue.network.api.IssueApiImpl;
import com.rallavia.issue.ui.fragment.IssueListFragment;
import com.rallavia.shipments.ui.viewholder.ShipmentTabFragment;
import com.rallavia.transport.ui.fragment.SettingsFragment;

public class MainActivity extends BaseNavigationDrawerActivity {

    @Override
    protected final BaseFragment createSettingsFragment() {
        return new SettingsFragment();
    }

    @Override
    protected String getScreenName() {

        return "Main";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String selectionName = null;
            Uri uri = getIntent().getData();
            if (uri != null) {
                // For a URI whose authority is "insights", selectionName becomes "insights"; a URI
                // without an authority leaves it null.
                selectionName = uri.getAuthority();
            }
            // A missing, empty or "shipments" authority opens Shipments. "insights" opens
            // Insights. Any other value opens Shipments.
            if (!TextUtils.isEmpty(selectionName) && !selectionName.equals("shipments")) {
                // Prioritize the deep link
                if (selectionName.equals("insights")) {
                    selectionName = "insights";
                } else {
                    selectionName = "shipments";
                }
            } else {
                selectionName = "shipments";
            }

            // Only "shipments" or "insights" ever reach this call.
            selectItemByTitle(selectionName);
        }
        openIssuesIfRequested();
    }

    @Override
    protected final BaseFragment createFragment(String selectionName) {
        BaseFragment fragment = null;
        NavigationItem navigationItem = AppNavigation.getInstance().getNavigationItemByName(selectionName);

        // Lowercasing lets "Insights" and "insights" match the same case.
        switch (selectionName.toLowerCase()) {
            case "shipments":
                fragment = new ShipmentTabFragment();
                break;
            case "insights":
                fragment = new InsightsFragment();
                break;
            case "issues":
                // The issue list gets its API from a subclass, because the fragment
                // asks for it through getIssueApi().
                fragment = new IssuesFragment();
                break;
            default:
                // An unknown name returns null and gets no arguments.
                fragment = null;
                break;
        }
        if (fragment != null) {
            Bundle arguments = new Bundle();
            arguments.putString("com.rallavia.argument.FILTER_CONTEXT_NAME", navigationItem.getName());
            // The put-context path is added only when non-empty, so the fragment sees it as absent
            // rather than empty.
            if (!TextUtils.isEmpty(navigationItem.getPutContext())) {
                arguments.putString("com.rallavia.common.filters.v2.PUT_CONTEXT_PATH", navigationItem.getPutContext());
            }
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /** The fragment manager adds only public static fragment classes, so this one is named. */
    public static class IssuesFragment extends IssueListFragment {
        /**
         * Each call creates a new IssueApiImpl.
         */
        @Override
        protected final IssueApi getIssueApi() {
            return new IssueApiImpl();
        }
    }
}
