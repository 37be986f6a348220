/*
 * Adapts the shared search fragment to user search. It supplies the user adapter and presenter,
 * rebuilds the preselected users from the JSON argument, and posts one-user or many-user events on
 * the default EventBus. Unlike the impacted-element variant, its presenter is not given the
 * selection, and the first page of results is requested as soon as the view is created.
 */
package com.rallavia.searchlib.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rallavia.searchlib.adapter.SearchAdapter;
import com.rallavia.searchlib.adapter.SearchUserAdapter;
import com.rallavia.searchlib.network.api.SearchObjectApiImpl;
import com.rallavia.searchlib.network.model.SearchUserObject;
import com.rallavia.searchlib.network.model.UserSelectedEvent;
import com.rallavia.searchlib.network.model.UsersSelectedEvent;
import com.rallavia.searchlib.ui.activity.SearchActivity;
import com.rallavia.searchlib.ui.presenter.SearchPresenterImpl;
import com.rallavia.searchlib.ui.presenter.SearchUserPresenterImpl;
import com.rallavia.transport.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SearchUserFragment extends SearchFragment {

    @Override
    protected final SearchAdapter createAdapter(ArrayList items, ArrayList selectedItems, boolean isMultiSelect) {
        return new SearchUserAdapter(items, selectedItems, isMultiSelect);
    }

    @Override
    public final void onItemSelected(Object selectedItem) {
        SearchUserObject selection = (SearchUserObject) selectedItem;
        // The cast requires the adapter to hand back SearchUserObject items. A different type
        // throws ClassCastException here.
        EventBus.getDefault().post(new UserSelectedEvent(selection));
    }

    @Override
    public final void onItemsSelected(ArrayList selectedItems) {
        // The list is cast unchecked, so a wrong element type only fails later, in whichever
        // subscriber reads it.
        EventBus.getDefault().post(new UsersSelectedEvent((ArrayList<SearchUserObject>) selectedItems));
    }

    @Override
    protected final void restoreSelectedItems() {
        String selectedItemsJSON = getArguments().getString(SearchActivity.selectedItemsExtra);
        // A missing or empty JSON argument leaves selectedItems as the parent set it. The
        // TypeToken keeps the element type so Gson builds SearchUserObject instances.
        if (!TextUtils.isEmpty(selectedItemsJSON)) {
            Type searchUserObjectType = new TypeToken<ArrayList<SearchUserObject>>(){}.getType();
            selectedItems = new Gson().fromJson(selectedItemsJSON, searchUserObjectType);
        }
    }

    @Override
    protected final SearchPresenterImpl<SearchUserObject> createPresenter() {
        // Only the view and the API are passed here; the selection reaches the adapter through
        // createAdapter instead.
        return new SearchUserPresenterImpl(this, new SearchObjectApiImpl());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the first page as soon as the view exists, using the pager params already held in
        // adapter. Both presenter and adapter must be set before this point.
        presenter.loadPage(adapter.getPager().getParams());
        // The hint is set after the first page has been requested.
        setHintText(getString(R.string.search_user_hint));
    }
}
