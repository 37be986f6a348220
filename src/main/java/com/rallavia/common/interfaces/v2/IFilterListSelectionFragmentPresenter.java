/*
 * Presenter contract that filters items by query through a delegate and clears or applies
 * selection.
 */
package com.rallavia.common.interfaces.v2;

import com.rallavia.common.ui.dialog.v2.FilterItemDelegate;

public interface IFilterListSelectionFragmentPresenter {
    void setItemDelegate(FilterItemDelegate delegate);
    void filterItems(String query, FilterItemDelegate delegate);
    void clearSelection();
    void applySelection();
}
