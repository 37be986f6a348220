package com.rallavia.common.ui.adapter;

import com.rallavia.common.ui.custom.dialog.StyledDialogListener;

/**
 * Selection logic behind a list of filter items; apply and cancel arrive as dialog callbacks.
 */
public interface ListItemsDelegate extends StyledDialogListener {

    /**
     * Labels of the rows, in display order.
     */
    Object[] getItems();

    void onItemSelected(int position, long id);

    void selectAll();

    boolean allSelected();

    boolean hasChanged();
}
