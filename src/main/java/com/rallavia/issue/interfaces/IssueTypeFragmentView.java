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
     * resId is a drawable or other resource id, not an index.
     */
    void showIconRes(int resId);

    /**
     * selection is reported together with totalSize.
     */
    void showSelectedType(int selection, int totalSize);
}
