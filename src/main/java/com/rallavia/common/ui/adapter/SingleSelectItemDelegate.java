/*
 * Holds the selection of a single-choice filter field in selectedItems. getItems supplies the
 * labels and seeds the selection with the field's current value. A click replaces the selection,
 * but only for fields of type "radiogroup". On the dialog action, a single chosen value is written
 * back to the field and a local broadcast tells listeners that the filters changed.
 */
package com.rallavia.common.ui.adapter;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.filters.Field;
import com.rallavia.common.filters.Item;
import com.rallavia.common.ui.custom.RadioTextView;
import com.rallavia.common.ui.dialog.FilterItemDelegate;

import java.util.Arrays;

public class SingleSelectItemDelegate extends FilterItemDelegate implements RadioItemsDelegate {

    public SingleSelectItemDelegate(Field field) {
        super(field);
    }

    @Override
    public void onDialogActionClick(DialogFragment dialogFragment) {

        if (selectedItems != null && selectedItems.size() == 1) {
            // The value is written back only when exactly one entry is selected; otherwise the
            // field keeps its old value, but the broadcast is still sent.
            mField.value = selectedItems.toArray(new String[selectedItems.size()])[0];
        }

        //send out a broadcast that the filters were updated.
        Intent intent = new Intent();
        // LocalBroadcastManager delivers this action only to receivers registered inside the same
        // app process.
        intent.setAction("com.rallavia.common.filter.update");
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    @Override
    public void selectAll() {
        //not being used
    }

    @Override
    public void onItemSelected(int position, long id) {

        Item item = mField.items[position];

        // Other field types ignore clicks, and clicking the item already selected changes nothing.
        if (mField.type.equalsIgnoreCase("radiogroup") && !selectedItems.contains(item.value)) {
            selectedItems.clear();
            selectedItems.add(item.value);
        }
    }

    @Override
    public boolean hasChanged() {
        // Reports a change when the field's stored value is no longer among the selected values.
        return !selectedItems.contains(mField.value);
    }

    @Override
    public Object[] getItems() {

        String[] labels = new String[mField.items.length];
        for(int i = 0; i < labels.length; i++) {
            labels[i] = mField.items[i].label;
        }

        // A null value becomes an empty string, so the selection always holds a non-null entry for
        // hasChanged to compare.
        if(mField.value == null){
            mField.value = new String();
        }
        // Each call adds the current value to the selection again; the adapter calls this once,
        // from its constructor.
        selectedItems.addAll(Arrays.asList(new String[] {mField.value}));
        return labels;
    }

    @Override
    public void bindRadioTextView(int position, RadioTextView view) {
        view.setTitle(mField.items[position].label);
        view.setChecked(selectedItems.contains(mField.items[position].value));
    }
}
