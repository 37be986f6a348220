/*
 * Event carrying a single selected impacted-element search result. The object is stored as passed,
 * so null is accepted.
 */
package com.rallavia.searchlib.network.model;

public class ImpactElementSelectedEvent {

    private SearchImpactedElementObject mSearchImpactedElementObject;

    public ImpactElementSelectedEvent(SearchImpactedElementObject searchImpactedElementObject) {
        this.mSearchImpactedElementObject = searchImpactedElementObject;
    }

    public SearchImpactedElementObject getSearchImpactedElementObject() {
        return mSearchImpactedElementObject;
    }
}
