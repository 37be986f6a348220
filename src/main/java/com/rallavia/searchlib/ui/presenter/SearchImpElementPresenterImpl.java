package com.rallavia.searchlib.ui.presenter;

import com.rallavia.searchlib.interfaces.SearchObjectApi;
import com.rallavia.searchlib.network.model.Doc;
import com.rallavia.searchlib.network.model.ImpElementSearchResponse;
import com.rallavia.searchlib.network.model.SearchImpactedElementObject;
import com.rallavia.searchlib.ui.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Searches sites, enterprises and shipments. Saving marks each doc against the selection the
 * screen opened with: kept NOOP, new ADD, dropped REMOVE (dropped ones are added to the result).
 */
public class SearchImpElementPresenterImpl extends SearchPresenterImpl<SearchImpactedElementObject> {

    private final ArrayList<SearchImpactedElementObject> initialSelection = new ArrayList<>();

    public SearchImpElementPresenterImpl(SearchFragment view, ArrayList<SearchImpactedElementObject> initialSelection, SearchObjectApi api) {
        super(view, api);
        // A copy: the adapter changes the given list as the user picks.
        if (initialSelection != null) {
            this.initialSelection.addAll(initialSelection);
        }
    }

    @Override
    protected void requestPage(String query, HashMap<String, String> params) {
        api.getImpElementSearchResults(query, params, new PageCallback<ImpElementSearchResponse>());
    }

    @Override
    public void saveSelection(ArrayList<SearchImpactedElementObject> selectedItems, boolean closeFragment) {
        ArrayList<SearchImpactedElementObject> result = new ArrayList<>();
        for (SearchImpactedElementObject item : selectedItems) {
            item.getDoc().setAction(initialSelection.contains(item) ? Doc.NOOP : Doc.ADD);
            result.add(item);
        }
        for (SearchImpactedElementObject item : initialSelection) {
            if (!selectedItems.contains(item)) {
                item.getDoc().setAction(Doc.REMOVE);
                result.add(item);
            }
        }
        super.saveSelection(result, closeFragment);
    }
}
