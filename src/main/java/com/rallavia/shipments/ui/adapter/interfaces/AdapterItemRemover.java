/*
 * Lets a row holder ask its adapter to drop the row at a position.
 */
package com.rallavia.shipments.ui.adapter.interfaces;

public interface AdapterItemRemover {
    void removeItem(int position);
}
