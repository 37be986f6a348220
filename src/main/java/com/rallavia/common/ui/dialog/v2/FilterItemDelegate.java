/*
 * Holds the pending selection for one list-based filter field. getItems orders the labels with
 * saved values first and records that order in displayedItems. Apply writes the selection back and
 * posts an UPDATE FilterEvent on the event bus, and cancel clears it. updateNumFilterItemSelected
 * reports the labels of the chosen values and the total item count to a listener that must be set
 * beforehand.
 */
package com.rallavia.common.ui.dialog.v2;

import android.app.DialogFragment;

import com.rallavia.common.events.FilterEvent;
import com.rallavia.common.filters.v2.Field;
import com.rallavia.common.interfaces.v2.OnFilterItemSelectedListener;
import com.rallavia.common.ui.adapter.ListItemsDelegate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class FilterItemDelegate implements ListItemsDelegate{
  protected final Field mField;
  protected Set<String> selectedItems = new HashSet<>();
  protected OnFilterItemSelectedListener mListener;
  protected List<Field.Item> displayedItems;

  protected FilterItemDelegate(Field field) {
    mField = field;
  }

  @Override
  public boolean allSelected() {
    return (selectedItems.size() == mField.items.size());
  }

  public Field getField() {
    return mField;
  }

  public String getFieldLabel() {
    return mField.label;
  }

  /**
   * Example: items A, B, C with saved values [C, A] give the labels C, A, B. A saved value that
   * matches no item is skipped, and each value stops at the first item that matches it.
   */
  @Override
  public Object[] getItems() {
    List<Field.Item> items = new ArrayList<>();
    List<String> labels = new ArrayList<>();
    //add selected items first.
    if (mField.values != null && mField.values.size() > 0) {
      for (String value : mField.values) {
        for (Field.Item item : mField.items) {
          String itemValue = item.value;
          if (value.equals(itemValue)) {
            items.add(item);
            labels.add(item.label);
            break;
          }
        }
      }
    }

    //once selected items added, then rest of the unselected items
    for (Field.Item item : mField.items) {
      if (!items.contains(item)) {
        items.add(item);
        labels.add(item.label);
      }
    }

    setDisplayedItems(items);

    if (mField.values == null) {
      mField.values = new ArrayList<>(0);
    }
    // The set is cleared first, so each open starts from exactly the saved values.
    selectedItems.clear();
    selectedItems.addAll(mField.values);

    return labels.toArray();
  }

  @Override
  public boolean hasChanged() {
    List<String> selectedItemList = mField.values;
    return !selectedItems.containsAll(selectedItemList) || selectedItems.size() != selectedItemList.size();
  }

  @Override
  public void onDialogActionClick(DialogFragment dialog) {
    // A fresh list replaces the field's old one, so a list obtained from the field earlier keeps
    // the previous selection.
    mField.values = new ArrayList<>();
    mField.values.addAll(selectedItems);

    FilterEvent filterEvent = new FilterEvent();
    filterEvent.action = FilterEvent.Action.UPDATE;
    EventBus.getDefault().post(filterEvent);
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
      selectedItems.removeAll(selectedItems);
    } else {
      for (Field.Item item : mField.items) {
        String value = item.value;
        selectedItems.add(value);
      }
    }
  }

  public void setOnFilterItemSelectedListener(OnFilterItemSelectedListener listener) {
    mListener = listener;
  }

  /**
   * A selected value with no matching item adds nothing, and items that share a label count once
   * because the labels go into a set.
   */
  public void updateNumFilterItemSelected() {
    Set<String> set = new HashSet<>();

    for (String value : selectedItems) {
      for (Field.Item item : mField.items) {
        String itemValue = item.value;
        if (value.equals(itemValue)) {
          set.add(item.label);
          break;
        }
      }
    }
    // mListener has no null check, so setOnFilterItemSelectedListener must run before this.
    mListener.onFilterItemSelected(set, mField.items.size());
  }

  public void setDisplayedItems(List<Field.Item> items) {
    displayedItems = items;
  }
}
