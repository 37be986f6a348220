package com.rallavia.issue.interfaces;

import com.rallavia.common.interfaces.BaseFragmentView;
import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.searchlib.network.model.SearchIssueTypeObject;

import java.util.ArrayList;

/**
 * Create Issue type fragment view
 */

public interface IssueTypeFragmentView extends BaseFragmentView {
    void showIssueTypes(ArrayList<SearchIssueTypeObject> issueTypeObjects);

    /**
     * Same as showIssueTypes, but the response metadata is included.
     */
    void showIssueTypesWithMeta(ArrayList<SearchIssueTypeObject> list, MetaDataV2Response meta);

    /**
     * Receives the number of selected types.
     */
    void showIconRes(int resId);

    /**
     * Shows an error dialog: a title and a message resource.
     */
    void showSelectedType(int selection, int totalSize);
}
