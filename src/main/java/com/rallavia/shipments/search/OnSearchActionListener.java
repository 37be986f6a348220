/*
 * Receives the chosen search items paired with the submitted query.
 */
package com.rallavia.shipments.search;

import android.util.Pair;

public interface OnSearchActionListener {
    void onSearch(Pair<SearchItem[], String> items);
}
