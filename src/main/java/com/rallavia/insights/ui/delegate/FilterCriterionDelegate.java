/*
 * Tracks which filter items are checked while a selection dialog is open, keeping the selected ids
 * in a set apart from the items' own checked flags. getItems seeds the set from items already
 * flagged checked, and taps and select-all then change only the set. The action click copies the
 * set back onto each item's flag and hands the list to the listener under the dialog's tag. Cancel
 * clears the set and reports only the tag, so the flags keep their last applied values.
 */
package com.rallavia.insights.ui.delegate;

import android.app.DialogFragment;

import com.rallavia.common.ui.adapter.CheckedItemsDelegate;
import com.rallavia.common.ui.custom.CheckTextView;
import com.rallavia.insights.model.SelectionItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class FilterCriterionDelegate implements CheckedItemsDelegate {

    /**
     * Pending choices; item flags are not touched until applySelections runs.
     */
    protected Set<String> mSelectedIds = new HashSet<>();
    protected ArrayList<SelectionItem> mFilterItems;
    protected OnSelectionItemChangedListener mListener;
    /**
     * Set by the first tap or select-all and never reset in this class.
     */
    protected boolean hasChanged;

    public FilterCriterionDelegate(OnSelectionItemChangedListener listener, ArrayList<SelectionItem> filterItems) {
        mListener = listener;
        mFilterItems = filterItems;
    }

    /**
     * Rewrites every flag from set membership, e.g. ids {a} over items a, b leaves a checked and b
     * unchecked; the same list instance is returned.
     */
    private ArrayList<SelectionItem> applySelections() {
        for (SelectionItem item : mFilterItems) {
            item.checked = mSelectedIds.contains(item.id);
        }
        return mFilterItems;
    }

    @Override
    public boolean allSelected() {
        // The set only ever receives ids taken from these items, so with distinct item ids equal
        // sizes mean every item is selected.
        return mSelectedIds.size() == mFilterItems.size();
    }

    @Override
    public void bindCheckTextView(int position, CheckTextView textView) {
        SelectionItem entry = mFilterItems.get(position);
        textView.setText(entry.name);
        textView.setChecked(mSelectedIds.contains(entry.id));
    }

    /**
     * Only adds ids, never removes them, so the set starts from the last applied flags plus any
     * pending choices.
     */
    @Override
    public Object[] getItems() {
        for (SelectionItem item : mFilterItems) {
            if (item.checked) {
                mSelectedIds.add(item.id);
            }
            if (item.checked) {
                mSelectedIds.add(item.id);
            }
        }
        return mFilterItems.toArray();
    }

    @Override
    public boolean hasChanged() {
        return hasChanged;
    }

    @Override
    public void onDialogActionClick(DialogFragment dialog) {
        mListener.onApply(dialog.getTag(), applySelections());
    }

    @Override
    public void onDialogCancelClick(DialogFragment dialog) {
        // With the set emptied, the next getItems rebuilds it from the unchanged flags.
        mSelectedIds.clear();
        mListener.onCancel(dialog.getTag());
    }

    @Override
    public void onItemSelected(int position, long id) {
        if (!hasChanged) {
            hasChanged = true;
        }
        SelectionItem entry = mFilterItems.get(position);
        // Toggles: a selected id is removed, an unselected one is added.
        if (mSelectedIds.contains(entry.id)) {
            mSelectedIds.remove(entry.id);
        } else {
            mSelectedIds.add(entry.id);
        }
    }

    @Override
    public void selectAll() {
        if (!hasChanged) {
            hasChanged = true;
        }
        // Acts as a toggle: a full selection is cleared, otherwise every id is added.
        if (allSelected()) {
            mSelectedIds.clear();
        } else {
            for (SelectionItem item : mFilterItems) {
                mSelectedIds.add(item.id);
            }
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
