/*
 * The presenter side of the search screen: searching, refreshing, loading pages, toggling and
 * saving selections, and a hook that receives the outcome of a load as an initial-load flag and an
 * error string.
 */
package com.rallavia.searchlib.interfaces;

import com.rallavia.searchlib.network.model.SearchObject;

import java.util.ArrayList;
import java.util.HashMap;

public interface SearchPresenter<T extends SearchObject>{

    void search(String query);

    void refresh();

    void toggleItem(T searchObject);

    void searchWithParams(String query, HashMap<String, String> params);

    void saveSelection(ArrayList<T> selectedItems, boolean closeFragment);

    void onSearchResult(boolean initialLoad, String error);

    void loadPage(HashMap<String, String> paginationValues);
}
