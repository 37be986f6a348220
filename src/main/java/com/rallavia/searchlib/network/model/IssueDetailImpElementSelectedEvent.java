/*
 * Impacted-element selection event for the issue-detail context; it adds nothing to its parent.
 */
package com.rallavia.searchlib.network.model;

import java.util.ArrayList;

public class IssueDetailImpElementSelectedEvent extends ImpactElementsSelectedEvent {

    public IssueDetailImpElementSelectedEvent(ArrayList<SearchImpactedElementObject> searchImpactedElementObjects) {
        super(searchImpactedElementObjects);
    }
}
