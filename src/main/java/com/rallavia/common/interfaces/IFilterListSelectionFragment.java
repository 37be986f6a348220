package com.rallavia.common.interfaces;

import com.rallavia.common.ui.adapter.FilterItemListAdapter;

/**
 * View Selecting a list of filter items from a set.
 * This view should be used by the FilterListSelectionFragment
 */
public interface IFilterListSelectionFragment extends BaseFragmentView {

    /**
     * Supplies the adapter that holds the filter items offered for selection.
     */
    public void setAdapter(final FilterItemListAdapter adapter);

    /**
     * Sets the text entered into the search field by the user.
     *
     * @param searchFilter
     */
    public void setSearchText(String searchFilter);

    /**
     * Shows or hides the loading indicator on the screen. Should be shown whenever there is any asynchronouse activity taking place.
     *
     * @param visible True if the loading indicator should be shown, otherwise false
     */
    public void setLoading(boolean visible);

    /**
     * Show or hide an empty indicator on the screen. Should be shown if there are no results for a given filter, or if the filter could not
     * be loaded or opened for some reason.
     *
     * @param visible True if the empty indicator should be shown, otherwise false
     */
    public void setEmptyVisible(boolean visible);
}
