/*
 * Single-choice counterpart of the multi-select delegate. getItems orders the options with the
 * committed value first and seeds the working selection from it. A click replaces that selection
 * with one value, and the dialog action writes it back to the field and posts an update event.
 * selectedItems holds the pending choice while mField.value holds the committed one, and
 * hasChanged compares the two.
 */
package com.rallavia.common.ui.adapter.v2;

import android.app.DialogFragment;

import com.rallavia.common.events.FilterEvent;
import com.rallavia.common.filters.v2.Field;
import com.rallavia.common.ui.adapter.RadioItemsDelegate;
import com.rallavia.common.ui.custom.RadioTextView;
import com.rallavia.common.ui.dialog.v2.FilterItemDelegate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

public class SingleSelectItemDelegate extends FilterItemDelegate implements RadioItemsDelegate {

	public SingleSelectItemDelegate (Field field) {
		super(field);
	}

	@Override
	public void bindRadioTextView(int i, RadioTextView radioView) {
		radioView.setTitle(displayedItems.get(i).label);
		radioView.setChecked(selectedItems.contains(displayedItems.get(i).value));
	}

	@Override
	public Object[] getItems() {
		ArrayList<Field.Item> tmpItems = new ArrayList<>();
		ArrayList<String> stringItems = new ArrayList<>();
		// put the currently selected item first
		if (mField.value != null && mField.value.length() > 0) {
			// Only the first option whose value matches is moved to the front.
			for (Field.Item item : mField.items) {
				if (item.value.equals(mField.value)) {
					tmpItems.add(item);
					stringItems.add(item.label);
					break;
				}
			}
		}
		for (Field.Item item : mField.items) {
			if (!tmpItems.contains(item)) {
				tmpItems.add(item);
				stringItems.add(item.label);
			}
		}
		setDisplayedItems(tmpItems);

		// A null value becomes an empty string, so the selection always starts with exactly one
		// entry.
		if (mField.value == null) { mField.value = new String(); }
		selectedItems.clear();
		selectedItems.addAll(Arrays.asList(mField.value));

		return stringItems.toArray();
	}

	@Override
	public boolean hasChanged() {
		// True once the pending choice no longer holds the committed value.
		return ! selectedItems.contains(mField.value);
	}

	@Override
	public void onDialogActionClick(DialogFragment dialog) {
		// The update event is posted even when nothing is committed.
		if(selectedItems != null && selectedItems.size() == 1){
			String[] values = selectedItems.toArray(new String[selectedItems.size()]);
			mField.value = values[0];
		}
		FilterEvent filterEvent = new FilterEvent();
		filterEvent.action = FilterEvent.Action.UPDATE;
		EventBus.getDefault().post(filterEvent);
	}

	@Override
	public void onItemSelected(int position, long id) {
		Field.Item selectedItem = displayedItems.get(position);
		if (mField.type.equals("radiogroup") || mField.type.equals("select")) {
			// Tapping the option already selected leaves the selection and the selected-count
			// update untouched.
			if (!selectedItems.contains(selectedItem.value)) {
				selectedItems.clear();
				selectedItems.add(selectedItem.value);
				updateNumFilterItemSelected();
			}
		}
	}

	@Override
	public void selectAll() {
	}
}
