/*
 * Carries a list of impacted elements as one object, holding the reference it is given and
 * returning that same reference.
 */
package com.rallavia.issue.network.model;

import com.rallavia.searchlib.network.model.ImpactedElement;

import java.util.ArrayList;

public class ImpactElementsReceivedEvent {
  private ArrayList<ImpactedElement> impactedElements;

  public ImpactElementsReceivedEvent(ArrayList<ImpactedElement> impactedElements) {
    this.impactedElements = impactedElements;
  }

  public ArrayList<ImpactedElement> getImpactedElements() {
    return impactedElements;
  }
}
