/*
 * Abstract Doc for an impacted element. It adds an impacting flag, which starts false, to the
 * inherited identity fields.
 */
package com.rallavia.searchlib.network.model;

public abstract class ImpactedElement extends Doc {

    private boolean impacting;

    public boolean isImpacting() {
        return impacting;
    }

    public void setImpacting(boolean impacting) {
        this.impacting = impacting;
    }

    public ImpactedElement(String bid, String cat, String type) {
        super(bid, cat, type);
    }
}
