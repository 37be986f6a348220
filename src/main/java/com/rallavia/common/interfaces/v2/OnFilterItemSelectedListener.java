/*
 * Callback that delivers the selected filter item strings together with an item count.
 */
package com.rallavia.common.interfaces.v2;

import java.util.Set;

public interface OnFilterItemSelectedListener {
    void onFilterItemSelected(Set<String> filterItems, int itemCount);
}
