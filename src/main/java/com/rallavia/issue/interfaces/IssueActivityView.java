package com.rallavia.issue.interfaces;

import com.rallavia.common.interfaces.BaseFragmentView;
import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.issue.network.model.IssueActivityLog;

import java.util.List;

/**
 * Issue Detail Activity Fragment Interface
 */

public interface IssueActivityView extends BaseFragmentView {
    /**
     * The list comes with the count text and the response metadata.
     */
    void showActivities(List<IssueActivityLog> list, String countText, MetaDataV2Response metaData);

    /**
     * Shows or hides the activity count.
     */
    void setCountVisible(boolean visible);
}
