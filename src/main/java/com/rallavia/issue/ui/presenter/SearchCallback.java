/*
 * Callback for fetching the elements an issue can add. On success it converts the returned items
 * into search objects, opens the element search with them, then clears loading. On failure it only
 * clears loading, so no search opens.
 */
package com.rallavia.issue.ui.presenter;

import com.rallavia.issue.network.model.ImpactElementResponse;
import com.rallavia.searchlib.network.model.SearchImpactedElementObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SearchCallback implements Callback {
    private ImpactedElementsTabPresenterImpl presenter;

    SearchCallback(ImpactedElementsTabPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failure(RetrofitError error) {
        presenter.view.setLoading(false);
    }

    @Override
    public void success(Object obj, Response response) {
        ImpactElementResponse elementResponse = (ImpactElementResponse) obj;
        // The items are wrapped with the flag set to true before being handed to the search
        // screen.
        presenter.view.openElementSearch(SearchImpactedElementObject.getSearchImpactedElementObjects(elementResponse.getItems(), true));
        presenter.view.setLoading(false);
    }
}
