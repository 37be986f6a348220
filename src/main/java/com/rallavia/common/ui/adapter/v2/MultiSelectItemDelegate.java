/*
 * Binds a filter field's options to check rows and toggles their values in a shared selection set,
 * so several options can be chosen at once. Each toggle is reported to the listener together with
 * the field's total option count.
 */
package com.rallavia.common.ui.adapter.v2;

import com.rallavia.common.filters.v2.Field;
import com.rallavia.common.ui.adapter.CheckedItemsDelegate;
import com.rallavia.common.ui.custom.CheckTextView;
import com.rallavia.common.ui.dialog.v2.FilterItemDelegate;

public class MultiSelectItemDelegate extends FilterItemDelegate implements CheckedItemsDelegate {

	public MultiSelectItemDelegate(Field field) {
		super(field);
	}

	@Override
	public void bindCheckTextView(int i, CheckTextView checkTextView) {
		checkTextView.setText(displayedItems.get(i).label);
		checkTextView.setChecked(selectedItems.contains(displayedItems.get(i).value));
	}

	@Override
	public void onItemSelected(int position, long id) {
		Field.Item selectedItem = displayedItems.get(position);
		// Only fields of type "multiselect" toggle; any other type leaves the selection and
		// listener untouched.
		if (mField.type.equals("multiselect")) {
			if (selectedItems.contains(selectedItem.value)) {
				selectedItems.remove(selectedItem.value);
			} else {
				selectedItems.add(selectedItem.value);
			}
			mListener.onFilterItemSelected(selectedItems, mField.items.size());

		}
	}

}
