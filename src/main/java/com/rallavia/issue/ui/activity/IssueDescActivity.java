/*
 * Screen that shows an issue description by passing the text to IssueDescFragment through the
 * intent's extras.
 */
package com.rallavia.issue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.rallavia.common.ui.activity.BaseStackedActivity;
import com.rallavia.issue.ui.fragment.IssueDescFragment;
import com.rallavia.transport.R;

/**
 * Startup activity for Issue Description screen
 */

public class IssueDescActivity extends BaseStackedActivity {

    private static final String FRAGMENT_TAG = "IssueDescription";

    private IssueDescFragment descFragment;

    /**
     * Used to start IssueDescFragment
     */
    public static void startIssueDescActivity(Context context, String description){
        Intent intent = new Intent(context, IssueDescActivity.class);
        // The description text itself is passed, not an issue id, so the fragment gets the text
        // directly in its arguments under "Issue_Description".
        intent.putExtra("Issue_Description", description);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return "IssueDescription";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_desc);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looks for a fragment restored after re-creation. Only if none exists is a new one
        // created and given the extras, so the screen holds a single copy.
        descFragment = (IssueDescFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        if (descFragment == null) {
            descFragment = new IssueDescFragment();
            descFragment.setArguments(getIntent().getExtras());

            fragmentManager
                    .beginTransaction()
                    .add(R.id.content_fragment, descFragment, FRAGMENT_TAG)
                    .commit();

        }
    }
}
