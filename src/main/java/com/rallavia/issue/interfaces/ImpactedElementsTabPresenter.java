package com.rallavia.issue.interfaces;

import com.rallavia.issue.network.model.ImpactElementCount;
import com.rallavia.searchlib.network.model.ImpElemntDetailImpElementSelectedEvent;

/**
 *
 * Impacted Elements Tab Fragment Presenter Interface
 */

public interface ImpactedElementsTabPresenter {

    void loadElements(ImpactElementCount elementCount, String category);

    void loadCategory(String category);

    /**
     * The caller passes the current category and count along with the selection event.
     */
    void onImpactElementSelected(ImpElemntDetailImpElementSelectedEvent event, String category,
                                 ImpactElementCount elementCount);
}
