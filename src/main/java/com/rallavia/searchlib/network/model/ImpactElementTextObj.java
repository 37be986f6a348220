package com.rallavia.searchlib.network.model;

/**
 * Base of the display texts of impacted elements; holds the element type.
 */
public class ImpactElementTextObj {

    private String type;

    public ImpactElementTextObj(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
