/*
 * Screen that shows the activity log of one issue by hosting IssueActivityLogFragment, which
 * receives the intent's extras as its arguments.
 */
package com.rallavia.issue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.rallavia.common.ui.activity.BaseStackedActivity;
import com.rallavia.issue.ui.fragment.IssueActivityLogFragment;
import com.rallavia.transport.R;

/**
 * Startup activity for Issue Activity Log screen
 */

public class IssueActivityLogActivity extends BaseStackedActivity {

    private static final String FRAGMENT_TAG = "IssueActivityLog";

    private IssueActivityLogFragment activityLogFragment;

    /**
     * Used to start IssueActivityLogFragment
     */
    public static void startIssueActivityLogActivity(Context context, String issueId){
        Intent intent = new Intent(context, IssueActivityLogActivity.class);
        // The only extra is the issue id under "IssueActivityLog.issueId", which onCreate copies
        // into the fragment's arguments.
        intent.putExtra("IssueActivityLog.issueId", issueId);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return "IssueActivityLog";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_issue_desc layout, and the fragment below is added to that layout's
        // content_fragment container.
        setContentView(R.layout.activity_issue_desc);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The field keeps the fragment whether it was restored under the tag after re-creation or
        // newly made. A new fragment is added only when the lookup returns null, so restored state
        // is not duplicated.
        activityLogFragment = (IssueActivityLogFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        if (activityLogFragment == null) {
            activityLogFragment = new IssueActivityLogFragment();
            activityLogFragment.setArguments(getIntent().getExtras());

            fragmentManager
                    .beginTransaction()
                    .add(R.id.content_fragment, activityLogFragment, FRAGMENT_TAG)
                    .commit();

        }
    }
}
