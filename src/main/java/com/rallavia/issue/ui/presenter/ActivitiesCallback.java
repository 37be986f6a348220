/*
 * Retrofit callback that passes one page of issue activities to the presenter's view and shows or
 * hides the count label. The total is stored on the shared presenter and is set only by a response
 * at offset 0, so later pages reuse the first page's estimate. On failure it shows an empty list
 * with a blank title and empty metadata.
 */
package com.rallavia.issue.ui.presenter;

import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.issue.network.model.IssueActivityResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * callback for loading issue activities
 */
class ActivitiesCallback implements Callback {
    private IssueActivityPresenterImpl presenter;

    ActivitiesCallback(IssueActivityPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failure(RetrofitError error) {
        presenter.view.showActivities(new ArrayList<>(),
                "",
                new MetaDataV2Response());
        // The count stays shown only when an earlier first page reported a nonzero total.
        if (presenter.estimatedCount == 0) {
            presenter.view.setCountVisible(false);
        } else {
            presenter.view.setCountVisible(true);
        }
    }

    @Override
    public void success(Object result, Response response) {
        IssueActivityResponse issResp =
                (IssueActivityResponse) result;
        // Only the first page sets the total; a later page at offset 20 keeps the estimate read at
        // offset 0.
        if (issResp.getOffset() == 0) {
            presenter.estimatedCount = issResp.getEstimatedCount();
        }

        presenter.view.showActivities(
                issResp.getItems(),
                String.valueOf(presenter.estimatedCount + " Activities"),
                issResp);
        // A total of zero hides the count label, otherwise it is shown.
        if (presenter.estimatedCount == 0) {
            presenter.view.setCountVisible(false);
        } else {
            presenter.view.setCountVisible(true);
        }
    }
}
