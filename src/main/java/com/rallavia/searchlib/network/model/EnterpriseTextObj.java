package com.rallavia.searchlib.network.model;

/**
 * Display text for an enterprise: its name, with the type passed to ImpactElementTextObj.
 */
public class EnterpriseTextObj extends ImpactElementTextObj {

    private String name;

    public EnterpriseTextObj(String name, String type) {
        super(type);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
