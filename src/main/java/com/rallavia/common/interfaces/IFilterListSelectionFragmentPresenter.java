package com.rallavia.common.interfaces;

import com.rallavia.common.ui.dialog.FilterItemDelegate;

/**
 * Presenter implementation for the FilterListSelectionFragment
 */
public interface IFilterListSelectionFragmentPresenter {

    /**
     * Loads all avaliable filter items for the view
     */
    public void loadFilterItems();

    /**
     * Marks the specified item as selected
     * @param filterItem    The FilterItemVM of that was selected by the user
     */
    public void setItemDelegate(FilterItemDelegate filterItem);

    /**
     * Applies the users selection to the data model
     */
    public void applySelection();
}
