/*
 * Hosts a single search fragment, picked by a search-type extra, for either user search or
 * impacted-element search. The static start methods put the current selection as JSON, a
 * multi-select flag, a screen title and, for impacted elements, an issue id and request source
 * into the Intent. onCreate passes all of these extras to the fragment as its arguments. In
 * impacted-element mode, back and home presses log a cancel action. The keyboard is hidden before
 * the activity finishes and before a menu item is handled.
 */
package com.rallavia.searchlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import com.rallavia.common.ui.activity.BaseStackedActivity;
import com.rallavia.common.utils.StringUtils;
import com.rallavia.common.utils.UiUtils;
import com.rallavia.searchlib.network.model.ImpactedElementsPayload;
import com.rallavia.searchlib.network.model.SearchImpactedElementObject;
import com.rallavia.searchlib.network.model.SearchUserObject;
import com.rallavia.searchlib.ui.fragment.SearchFragment;
import com.rallavia.searchlib.ui.fragment.SearchImpactElementFragment;
import com.rallavia.searchlib.ui.fragment.SearchUserFragment;
import com.rallavia.transport.R;

import java.util.ArrayList;

/**
 * Search Activity, starts the Search Fragment for a user to select
 * impact elements or users
 */
public class SearchActivity extends BaseStackedActivity {

    /**
     * The two search-type values. Checks compare them case-insensitively, and any value other than
     * the user type is treated as impacted-element search.
     */
    private static String searchUserType = "SEARCH_USER";
    private static String searchImpactedElementsType = "SEARCH_IMPACTED_ELEMENTS";
    private static String searchTypeExtra = "SEARCH_TYPE";
    /**
     * Public because the fragments read these keys from their arguments to restore the selection
     * and the issue id.
     */
    public static String selectedItemsExtra = "SELECTED_ITEMS";
    public static String issueIdExtra = "ISSUE_ID";
    public static String screenTitleExtra = "SCREEN_TITLE";

    private SearchFragment searchFragment;


    /**
     * User-search entry point. The selection is stored as a JSON string so the fragment can
     * rebuild the typed list with Gson.
     */
    private static void launch(Context context, ArrayList<SearchUserObject> selectedItems,
            boolean withMultiselect, String screenTitle) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(searchTypeExtra, searchUserType);
        intent.putExtra("MULTI_SELECT", withMultiselect);
        intent.putExtra(selectedItemsExtra, StringUtils.toJson(selectedItems));
        intent.putExtra(screenTitleExtra, screenTitle);
        context.startActivity(intent);
    }

    /**
     * Wraps the single user in a one-element list with multi-select off. A null user gives a list
     * holding one null entry.
     */
    public static void startForUser(SearchUserObject selectedItem, Context context,
            String screenTitle) {
        ArrayList<SearchUserObject> selectedItems = new ArrayList<>();
        selectedItems.add(selectedItem);
        launch(context, selectedItems, false, screenTitle);
    }

    public static void startForUsers(ArrayList<SearchUserObject> selectedItems, Context context,
            String screenTitle) {
        launch(context, selectedItems, true, screenTitle);
    }

    /**
     * Unlike the user path, this sets FLAG_ACTIVITY_NEW_TASK, always allows multi-select, and also
     * passes the issue id and request source.
     */
    public static void startForImpactedElements(ArrayList<SearchImpactedElementObject> selectedItems, Context context, String issueId, String screenTitle, String source) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("MULTI_SELECT", true);
        intent.putExtra(searchTypeExtra, searchImpactedElementsType);
        intent.putExtra(selectedItemsExtra, StringUtils.toJson(selectedItems));
        intent.putExtra(screenTitleExtra, screenTitle);
        intent.putExtra(issueIdExtra, issueId);
        intent.putExtra("REQUEST_SOURCE", source);
        context.startActivity(intent);
    }

    /**
     * getCurrentFocus returns null when no view has focus; in that case there is no keyboard
     * target and nothing is done.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            UiUtils.hideKeyboard(getCurrentFocus());
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish, while the focused view is still available.
        hideKeyboard();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The search-type extra must be present, as every start method sets it. A null extra would
        // make this call fail.
        if (!getIntent().getStringExtra(searchTypeExtra).equalsIgnoreCase(searchUserType)) {
            String issueId = getIntent().getStringExtra(issueIdExtra);
            logAction("addImpactedElementsCancelled", "button_press", "ui_action", new ImpactedElementsPayload(issueId),
                    "ImpactedElementsForm", "IssueManager", "Add_Impacted_Elements", "Cancel");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        FragmentManager fm = getSupportFragmentManager();

        // After the activity is recreated, the FragmentManager restores the tagged fragment.
        // Finding it here stops a second fragment from being added on top.
        searchFragment = (SearchFragment) fm.findFragmentByTag("SearchActivity");
        if (searchFragment == null) {
            // This is the first time loading for this activity
            if (getIntent().getStringExtra(searchTypeExtra).equalsIgnoreCase(searchUserType)) {
                searchFragment = new SearchUserFragment();
            } else {
                searchFragment = new SearchImpactElementFragment();
            }
            // Every extra becomes a fragment argument, including MULTI_SELECT and REQUEST_SOURCE,
            // which this class never reads itself.
            searchFragment.setArguments(getIntent().getExtras());
            fm.beginTransaction().add(R.id.content_fragment, searchFragment,
                    "SearchActivity").commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        hideKeyboard();
        // The home (up) press logs the same cancel event as back, again only in impacted-element
        // mode. super still handles the navigation afterwards.
        if (item.getItemId() == android.R.id.home) {
            if (!getIntent().getStringExtra(searchTypeExtra).equalsIgnoreCase(searchUserType)) {
                String issueId = getIntent().getStringExtra(issueIdExtra);
                logAction("addImpactedElementsCancelled", "button_press", "ui_action", new ImpactedElementsPayload(issueId),
                        "ImpactedElementsForm", "IssueManager", "Add_Impacted_Elements", "Cancel");
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getScreenName() {
        return "SearchActivity";
    }

}
