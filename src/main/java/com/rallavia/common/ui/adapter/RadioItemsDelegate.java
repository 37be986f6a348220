/*
 * List delegate that also fills in a RadioTextView for each position.
 */
package com.rallavia.common.ui.adapter;

import com.rallavia.common.ui.custom.RadioTextView;

public interface RadioItemsDelegate extends ListItemsDelegate {

    void bindRadioTextView(int position, RadioTextView holder);
}
