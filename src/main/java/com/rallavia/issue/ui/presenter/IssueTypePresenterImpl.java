/*
 * Drives a screen for picking issue types. loadIssueTypesWithParams fetches a page through
 * SearchObjectApiImpl, and a single shared callback passes it to the view. While the user selects,
 * the view is told the selected count. On save, the selection is posted back and the activity is
 * closed. The limit of 20 items only warns while selecting but blocks the save.
 */
package com.rallavia.issue.ui.presenter;

import com.rallavia.common.presenter.BasePresenterImpl;
import com.rallavia.issue.interfaces.IssueTypeFragmentView;
import com.rallavia.issue.interfaces.IssueTypePresenter;
import com.rallavia.searchlib.network.api.SearchObjectApiImpl;
import com.rallavia.searchlib.network.model.IssueTypeSearchResponse;
import com.rallavia.searchlib.network.model.SearchIssueTypeObject;
import com.rallavia.transport.R;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class IssueTypePresenterImpl extends BasePresenterImpl implements IssueTypePresenter {
    IssueTypeFragmentView view;

    public IssueTypePresenterImpl(IssueTypeFragmentView view) {
        this.view = view;
    }

    /**
     * Returns true and shows the max-selection error dialog when more than 20 items are chosen.
     * Exactly 20 passes.
     */
    private boolean isSelectionExceeded(int itemCount) {
        if (itemCount > 20) {
            view.showInfoDialog(R.string.error, R.string.max_selected_item_error);
            return true;
        }
        return false;
    }

    @Override
    public final void loadIssueTypes() {
        // Only closes the activity; issue types are fetched by loadIssueTypesWithParams.
        view.finishActivity();
    }

    @Override
    public final void onSelectionChanged(ArrayList<SearchIssueTypeObject> issueTypes) {
        // A null list counts as zero. The result of the limit check is ignored here, so going over
        // the limit shows the dialog but keeps the selection.
        int selectionSize = issueTypes != null? issueTypes.size() : 0;
        view.showSelectedCount(selectionSize);
        isSelectionExceeded(selectionSize);
    }

    /**
     * Shared by every page request. On success the view gets the result list and the whole
     * response as metadata; on failure it gets a generic error dialog.
     */
    private Callback<IssueTypeSearchResponse> callback = new Callback<IssueTypeSearchResponse>() {
        @Override
        public void success(IssueTypeSearchResponse searchResponse, Response response) {
            view.showIssueTypesWithMeta(searchResponse.getResult(), searchResponse);
        }

        @Override
        public void failure(RetrofitError error) {
            view.showInfoDialog(R.string.error, R.string.generic_error);
        }
    };

    @Override
    public final void loadIssueTypesWithParams(HashMap<String, String> paginationParams) {
       if ((paginationParams == null || paginationParams.get("count") == null || paginationParams.get("offset") == null)) {
            throw new IllegalArgumentException("pagination params is null or it missing count or offset");
        }
        new SearchObjectApiImpl().getIssueTypeSearchResults(null, paginationParams, callback);
    }

    @Override
    public final void saveIssueTypes(ArrayList<SearchIssueTypeObject> searchIssueTypeObjects) {
        // A null list throws. A list over the limit shows the dialog and returns without posting
        // or closing. Otherwise the selection is posted before the activity finishes.
        if (searchIssueTypeObjects == null) {
            throw new IllegalArgumentException("SearchUserObject cannot be null");
        }
        if (isSelectionExceeded(searchIssueTypeObjects.size())) return;
        view.postSelectedTypes(searchIssueTypeObjects);
        view.finishActivity();
    }
}
