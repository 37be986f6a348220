/*
 * Shows one check box per search field under a search view in the action bar, and hands the
 * checked fields and the query to the hosting activity. The field list is read from the arguments
 * in onCreate. The check boxes are built in onCreateView and read by the submit handler set up in
 * onCreateOptionsMenu. In single-select mode the check boxes act like radio buttons. Closing the
 * search view closes the activity, unless the close follows a submit.
 */
package com.rallavia.shipments.search.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SearchView;

import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.shipments.search.OnSearchActionListener;
import com.rallavia.shipments.search.SearchItem;
import com.rallavia.transport.R;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    private final static String FLAG_ITEMS = "flag_items";
    private final static String FLAG_MULTISELECT = "flag_multiselect";
    private List<SearchItem> items;
    List<CheckBox> checkBoxes;
    /**
     * Read from the arguments, and newInstance always stores 0, so this is false for fragments
     * made there.
     */
    private boolean multiselect;
    /**
     * The hosting activity, or null when it does not implement the interface.
     */
    OnSearchActionListener listener;
    OnSearchCollapseListener collapseListener;

    /**
     * Makes closing the search view leave the screen, except for the one collapse that the submit
     * handler requests itself.
     */
    static class OnSearchCollapseListener implements MenuItemCompat.OnActionExpandListener {

        private boolean skipCollapse;

        private Activity activity;

        public OnSearchCollapseListener(Activity activity) {
            this.activity = activity;
        }

        public final void setSkipCollapse(boolean skipCollapse) {
            this.skipCollapse = skipCollapse;
        }

        @Override
        public final boolean onMenuItemActionExpand(MenuItem menuItem) {
            return true;
        }

        @Override
        public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
            // After a submit, the flag lets that one collapse through and is then reset. Any other
            // collapse finishes the activity and returns false to keep the view expanded.
            if (!skipCollapse) {
                activity.finish();
                return false;
            } else {
                skipCollapse = false;
                return true;
            }
        }

    }

    public SearchFragment() {
    }

    public static SearchFragment newInstance(ArrayList<SearchItem> items) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(FLAG_ITEMS, items);
        // 0 means single select.
        args.putByte(FLAG_MULTISELECT, (byte) 0);

        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // On a failed cast, listener stays null and submits send nothing.
            listener = (OnSearchActionListener) activity;
        } catch (ClassCastException e) {
            Log.e(SearchFragment.class.getSimpleName(), "Can't cast activity to OnSearchActionListener");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps exactly one box checked. The newly checked box is disabled so it can't be
        // unchecked, and all others are unchecked and enabled. For example, with A checked and
        // disabled, checking B disables B, unchecks A and enables it again. Unchecking the others
        // calls back here with false, which does nothing.
        if (!multiselect && isChecked) {
            buttonView.setEnabled(false);
            for (CheckBox box : checkBoxes)
                if (box != buttonView) {
                    box.setChecked(false);
                    if (!box.isEnabled()) box.setEnabled(true);
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        // Without items there is nothing to build, so creation fails at once.
        if (args == null || args.get(FLAG_ITEMS) == null)
            throw new IllegalArgumentException("Search items can not be null");

        items = args.getParcelableArrayList(FLAG_ITEMS);
        multiselect = args.getByte(FLAG_MULTISELECT, (byte) 0) == 1;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_search, menu);

        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        collapseListener = new OnSearchCollapseListener(getActivity());
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, collapseListener);

        SearchView searchView =
                (SearchView) searchMenuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Blank or whitespace-only queries return false, which leaves them to the default
                // SearchView behavior.
                if (TextUtils.isEmpty(query.trim()))
                    return false;
                else {

                    // Set before the collapse below, so that collapse does not finish the
                    // activity.
                    collapseListener.setSkipCollapse(true);
                    if (listener != null) {

                        List<SearchItem> selectedItems = new ArrayList<>();
                        // Each box carries its SearchItem as its tag, set in onCreateView.
                        for (CheckBox box : checkBoxes)
                            if (box.isChecked()) selectedItems.add((SearchItem) box.getTag());

                        listener.onSearch(
                                Pair.<SearchItem[], String>create(selectedItems.toArray(new SearchItem[selectedItems.size()]), query)
                        );

                        searchMenuItem.collapseActionView(); // collapse search view
                    }
                    return true;
                }

            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setIconifiedByDefault(false);
        // Opens the search view at once. A later close by the user finishes the activity through
        // collapseListener.
        searchMenuItem.expandActionView(); // expand search view on creation
        searchView.requestFocusFromTouch();

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.search_by);

        View view = inflater.inflate(R.layout.fragment_shipment_search, container, false);
        ViewGroup content = (ViewGroup) view.findViewById(R.id.content);

        LayoutInflater itemInflater = LayoutInflater.from(getActivity());
        int count = items.size();
        checkBoxes = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            SearchItem item = items.get(i);
            CheckBox checkBox = (CheckBox) itemInflater.inflate(R.layout.item_search_category, content, false);
            checkBox.setText(item.getLabel());
            checkBox.setTag(item);

            // The first box is checked before the listener is attached, so the preselection does
            // not run onCheckedChanged. In single-select mode it is also disabled, so one field is
            // always chosen.
            if (i == 0) checkBox.setChecked(true);
            if (i == 0 && !multiselect) checkBox.setEnabled(false);

            checkBox.setOnCheckedChangeListener(this);

            content.addView(checkBox);
            checkBoxes.add(checkBox);

        }

        return view;
    }

}
