package com.rallavia.searchlib.network.model;

/**
 * Enterprise impacted element. The constructor always sets the category to CATEGORY_ENTERPRISE.
 */
public class ImpactedElementEnterprise extends ImpactedElement {

    public static final String CATEGORY_ENTERPRISE = "Enterprise";

    private String name;

    public ImpactedElementEnterprise(String bid, String type, String name) {
        super(bid, CATEGORY_ENTERPRISE, type);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
