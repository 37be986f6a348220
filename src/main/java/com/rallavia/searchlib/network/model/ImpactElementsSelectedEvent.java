/*
 * Event carrying a list of selected impacted-element search results; subclasses label the screen
 * context it came from.
 */
package com.rallavia.searchlib.network.model;

import java.util.ArrayList;

public class ImpactElementsSelectedEvent {

    private ArrayList<SearchImpactedElementObject> mSearchImpactedElementObjects;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through the getter.
     */
    public ImpactElementsSelectedEvent(ArrayList<SearchImpactedElementObject> searchImpactedElementObjects) {
        this.mSearchImpactedElementObjects = searchImpactedElementObjects;
    }

    public ArrayList<SearchImpactedElementObject> getSearchImpactedElementObjects() {
        return mSearchImpactedElementObjects;
    }
}
