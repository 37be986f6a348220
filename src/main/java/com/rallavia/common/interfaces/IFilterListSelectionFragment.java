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
     * Enables or disables the apply button.
     *
     * @param enabled True if the selection can be applied, otherwise false
     */
    public void setApplyEnabled(boolean enabled);
}
