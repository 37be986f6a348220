package com.rallavia.issue.interfaces;

import com.rallavia.issue.network.model.ImpactElementCount;
import com.rallavia.searchlib.network.model.ImpElemntDetailImpElementSelectedEvent;

/**
 *
 * Impacted Elements Tab Fragment Presenter Interface
 */

public interface ImpactedElementsTabPresenter {

    void loadElements(ImpactElementCount elementCount, String category);

    void addElements(String issueId);

    /**
     * The caller passes the issue id and count along with the selection event.
     */
    void onImpactElementSelected(ImpElemntDetailImpElementSelectedEvent event, String issueId,
                                 ImpactElementCount elementCount);
}
