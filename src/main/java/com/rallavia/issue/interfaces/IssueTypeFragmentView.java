package com.rallavia.issue.interfaces;

import com.rallavia.common.interfaces.BaseFragmentView;
import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.searchlib.network.model.SearchIssueTypeObject;

import java.util.ArrayList;

/**
 * Create Issue type fragment view
 */

public interface IssueTypeFragmentView extends BaseFragmentView {
    void postSelectedTypes(ArrayList<SearchIssueTypeObject> issueTypeObjects);

    /**
     * Shows the loaded types with the response metadata.
     */
    void showIssueTypesWithMeta(ArrayList<SearchIssueTypeObject> list, MetaDataV2Response meta);

    /**
     * Receives the number of selected types.
     */
    void showSelectedCount(int count);

    /**
     * Shows an error dialog: a title and a message resource.
     */
    void showInfoDialog(int titleRes, int messageRes);
}
