/*
 * Adapts the shared search fragment to impacted elements. It supplies the adapter and presenter,
 * rebuilds the preselected elements from the JSON argument, and publishes selections on the
 * default EventBus. The event class for a multi-selection depends on the inherited searchType, so
 * issue-detail, impact-element-tab and other callers each get a different event. Cancelling the
 * search logs the same cancel action that the activity logs.
 */
package com.rallavia.searchlib.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rallavia.searchlib.adapter.SearchAdapter;
import com.rallavia.searchlib.adapter.SearchImpactElementsAdapter;
import com.rallavia.searchlib.network.api.SearchObjectApiImpl;
import com.rallavia.searchlib.network.model.ImpElemntDetailImpElementSelectedEvent;
import com.rallavia.searchlib.network.model.ImpactElementSelectedEvent;
import com.rallavia.searchlib.network.model.ImpactElementsSelectedEvent;
import com.rallavia.searchlib.network.model.ImpactedElementsPayload;
import com.rallavia.searchlib.network.model.IssueDetailImpElementSelectedEvent;
import com.rallavia.searchlib.network.model.SearchImpactedElementObject;
import com.rallavia.searchlib.ui.activity.SearchActivity;
import com.rallavia.searchlib.ui.presenter.SearchImpElementPresenterImpl;
import com.rallavia.searchlib.ui.presenter.SearchPresenterImpl;
import com.rallavia.transport.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Fragment for the search impact element screen
 */
public class SearchImpactElementFragment extends SearchFragment {

    @Override
    protected final SearchAdapter createAdapter(ArrayList items, ArrayList selectedItems, boolean isMultiSelect) {
        return new SearchImpactElementsAdapter(items, selectedItems, isMultiSelect);
    }

    @Override
    public final void onItemSelected(Object selectedItem) {
        SearchImpactedElementObject selection = (SearchImpactedElementObject) selectedItem;
        // A single pick always posts ImpactElementSelectedEvent, whatever the searchType.
        EventBus.getDefault().post(new ImpactElementSelectedEvent(selection));
    }

    @Override
    public final void onItemsSelected(ArrayList selectedItems) {
        // searchType must be non-null. "ISSUE_DETAIL" posts the issue-detail event,
        // "IMPACT_ELEMENT_TAB" posts the tab event, and any other value posts
        // ImpactElementsSelectedEvent. Every list element is assumed to be a
        // SearchImpactedElementObject.
        if(searchType.equalsIgnoreCase("ISSUE_DETAIL"))
            EventBus.getDefault().post(new IssueDetailImpElementSelectedEvent((ArrayList<SearchImpactedElementObject>) selectedItems));
        else if(searchType.equalsIgnoreCase("IMPACT_ELEMENT_TAB"))
            EventBus.getDefault().post(new ImpElemntDetailImpElementSelectedEvent((ArrayList<SearchImpactedElementObject>) selectedItems));
        else EventBus.getDefault().post(new ImpactElementsSelectedEvent((ArrayList<SearchImpactedElementObject>) selectedItems));
    }

    @Override
    protected final void restoreSelectedItems() {
        // If the argument is missing or empty, selectedItems keeps whatever value the parent gave
        // it.
        String selectedItemsJSON = getArguments().getString(SearchActivity.selectedItemsExtra);
        if (!TextUtils.isEmpty(selectedItemsJSON)) {
            // The anonymous TypeToken subclass keeps the element type, so Gson builds
            // SearchImpactedElementObject instances rather than generic maps.
            Type searchImpactElementsType = new TypeToken<ArrayList<SearchImpactedElementObject>>(){}.getType();
            selectedItems = new Gson().fromJson(selectedItemsJSON, searchImpactElementsType);
        }
    }

    @Override
    protected final void onSearchCancelled() {
        // The parent's handling runs first, then the cancel is logged with the issue id from the
        // arguments, which is null if none was passed.
        super.onSearchCancelled();
        String issueId = getArguments().getString(SearchActivity.issueIdExtra);
        logAction("addImpactedElementsCancelled", "button_press", "ui_action", new ImpactedElementsPayload(issueId),
                "ImpactedElementsForm", "IssueManager", "Add_Impacted_Elements", "Cancel");
    }

    @Override
    protected final void onSearchResumed() {
        super.onSearchResumed();
    }


    @Override
    protected final void onSearchPaused() {
        super.onSearchPaused();
    }

    @Override
    protected final SearchPresenterImpl<SearchImpactedElementObject> createPresenter() {
        // The presenter receives the selectedItems reference held at this moment, so it only sees
        // the restored selection if restoreSelectedItems has already run.
        return new SearchImpElementPresenterImpl(this, selectedItems, new SearchObjectApiImpl());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hint and info text are set after the parent's onViewCreated has completed.
        setHintText(getString(R.string.search_impact_element_hint));
        setInfoText(getString(R.string.impact_elem_search_list_info));
    }

}
