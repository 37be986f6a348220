/*
 * Impacted-element selection event for the impacted-element detail context; it adds nothing to its
 * parent.
 */
package com.rallavia.searchlib.network.model;

import java.util.ArrayList;

public class ImpElemntDetailImpElementSelectedEvent extends ImpactElementsSelectedEvent {
    public ImpElemntDetailImpElementSelectedEvent(ArrayList<SearchImpactedElementObject> searchImpactedElementObjects) {
        super(searchImpactedElementObjects);
    }
}
