/*
 * Holds the pending selection for one filter field while a list dialog is open. getItems returns
 * the item labels and seeds the selection from the field's saved values. Apply copies the
 * selection back and broadcasts an update, while cancel clears it. selectedItems holds item
 * values, not labels.
 */
package com.rallavia.common.ui.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.filters.Field;
import com.rallavia.common.filters.Item;
import com.rallavia.common.ui.adapter.ListItemsDelegate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class FilterItemDelegate implements ListItemsDelegate{
  protected final Field mField;
  protected Set<String> selectedItems = new HashSet<>();

  protected FilterItemDelegate(Field field) {
    mField = field;
  }

  @Override
  public boolean allSelected() {
    return (selectedItems.size() == mField.items.length);
  }

  public Field getField() {
    return mField;
  }

  @Override
  public Object[] getItems() {
    int len = mField.items.length;
    String[] labels = new String[len];
    for (int i = 0; i< len; i++) {
      Item item = mField.items[i];
      labels[i] = item.label;
    }
    if (mField.values == null) {
      mField.values = new String[0];
    }
    // Values are added without clearing first, so earlier selections stay in the set.
    selectedItems.addAll(Arrays.asList(mField.values));

    return labels;
  }

  @Override
  public boolean hasChanged() {
    List<String> selectedItemList = Arrays.asList(mField.values);
    // True when content or size differs: saved values [a, b] with selection {a} pass containsAll,
    // but sizes 1 and 2 differ.
    return !selectedItems.containsAll(selectedItemList) || selectedItems.size() != selectedItemList.size();
  }

  @Override
  public void onDialogActionClick(DialogFragment dialog) {
    mField.values = selectedItems.toArray(new String[selectedItems.size()]);
    Intent filterIntent = new Intent();
    filterIntent.setAction("com.rallavia.common.filter.update");
    LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(filterIntent);
  }

  @Override
  public void onDialogCancelClick(DialogFragment dialog) {
    resetDialog();
  }

  public void resetDialog() {
    selectedItems.clear();
  }

  @Override
  public void selectAll() {
    if (allSelected()) {
      // Removing the set from itself empties it, so select-all after everything is chosen clears
      // the selection.
      selectedItems.removeAll(selectedItems);
    } else {
      for (Item item : mField.items) {
        String value = item.value;
        selectedItems.add(value);
      }
    }
  }
}
