/*
 * View contract for one impacted-elements tab: it toggles a loading state, opens element search
 * with a given list, shows the category choices with one of them marked as current, and reports
 * the category it holds.
 */
package com.rallavia.issue.interfaces;

import com.rallavia.common.interfaces.BaseFragmentView;
import com.rallavia.searchlib.network.model.SearchImpactedElementObject;

import java.util.ArrayList;

/**
 *
 * Impacted Elements Tab Fragment View Interface
 */

public interface ImpactedElementsTabFragmentView extends BaseFragmentView {

    void setLoading(boolean isLoading);

    void openElementSearch(ArrayList<SearchImpactedElementObject> elements);

    void showCategories(ArrayList<String> elementCategories, String category);

    String getCategory();

}
