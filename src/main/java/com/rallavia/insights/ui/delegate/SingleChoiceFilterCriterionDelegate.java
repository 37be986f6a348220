/*
 * Limits the filter delegate to one selected id: a tap on an unselected item replaces the whole
 * set with that item's id.
 */
package com.rallavia.insights.ui.delegate;

import com.rallavia.insights.model.SelectionItem;

import java.util.ArrayList;

public class SingleChoiceFilterCriterionDelegate extends FilterCriterionDelegate {

    public SingleChoiceFilterCriterionDelegate(OnSelectionItemChangedListener listener, ArrayList<SelectionItem> filterItems) {
        super(listener, filterItems);
    }

    @Override
    public void onItemSelected(int position, long id) {
        if (!hasChanged) {
            hasChanged = true;
        }
        SelectionItem entry = mFilterItems.get(position);
        // Tapping the item already selected does nothing, so taps alone never empty the selection.
        if (!mSelectedIds.contains(entry.id)) {
            mSelectedIds.clear();
            mSelectedIds.add(entry.id);
        }
    }
}
