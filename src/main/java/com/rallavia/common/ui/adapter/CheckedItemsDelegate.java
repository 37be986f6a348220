package com.rallavia.common.ui.adapter;

import com.rallavia.common.ui.custom.CheckTextView;

/**
 * List delegate that also binds each row's check view by position.
 */
public interface CheckedItemsDelegate extends ListItemsDelegate {

    void bindCheckTextView(int position, CheckTextView holder);
}
