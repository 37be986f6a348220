/*
 * Multi-choice delegate that draws each row from mField.items by position and tracks checked rows
 * through the item values held in the inherited selectedItems.
 */
package com.rallavia.common.ui.adapter;

import com.rallavia.common.filters.Field;
import com.rallavia.common.filters.Item;
import com.rallavia.common.ui.custom.CheckTextView;
import com.rallavia.common.ui.dialog.FilterItemDelegate;

/**
 * Multi-choice delegate: each tap toggles one item value in the selection.
 */
public class MultiSelectItemDelegate extends FilterItemDelegate implements CheckedItemsDelegate {

    public MultiSelectItemDelegate(Field field) {
        super(field);
    }

    @Override
    public void bindCheckTextView(int position, CheckTextView view) {
        view.setText(mField.items[position].label);
        // Checked state is decided by value membership, so two items sharing one value appear
        // checked together.
        view.setChecked(selectedItems.contains(mField.items[position].value));
    }

    @Override
    public void onItemSelected(int position, long id) {
        Item item = mField.items[position];
        // Toggle example: tapping an item whose value is already selected removes the value, and a
        // second tap adds it back.
        if (selectedItems.contains(item.value)) {
            selectedItems.remove(item.value);
        } else {
            selectedItems.add(item.value);
        }
    }
}
