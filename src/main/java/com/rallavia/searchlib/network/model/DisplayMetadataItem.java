/*
 * Holds an ordered list of text keys used as display metadata for one result category.
 */
package com.rallavia.searchlib.network.model;

import java.util.ArrayList;
import java.util.List;

public class DisplayMetadataItem {

    private List<String> textOrder = new ArrayList<>();

    /**
     * Stores the caller's list reference in place of the initial empty list, so a null argument
     * leaves the field null.
     */
    public DisplayMetadataItem(List<String> textOrder) {
        this.textOrder = textOrder;
    }

    public List<String> getTextOrder() {
        return textOrder;
    }

    public void setTextOrder(List<String> textOrder) {
        this.textOrder = textOrder;
    }
}
