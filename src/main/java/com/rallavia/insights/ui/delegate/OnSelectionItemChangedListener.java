/*
 * Callbacks a filter delegate reports to, keyed by the dialog's tag.
 */
package com.rallavia.insights.ui.delegate;

import com.rallavia.insights.model.SelectionItem;

import java.util.ArrayList;

public interface OnSelectionItemChangedListener {

    void onApply(String tag, ArrayList<SelectionItem> items);

    void onCancel(String tag);
}
