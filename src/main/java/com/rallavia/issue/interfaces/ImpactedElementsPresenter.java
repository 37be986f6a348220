/*
 * Loads an issue's impacted elements for one tab, with pagination values.
 */
package com.rallavia.issue.interfaces;

import java.util.HashMap;

/**
 *
 * Issue Impacted Elements Presenter
 */

public interface ImpactedElementsPresenter {
    void loadImpactedElements(String tab, String issueId, HashMap<String, String> paginationParams);
}
