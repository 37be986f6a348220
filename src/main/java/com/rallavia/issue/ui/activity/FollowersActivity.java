/*
 * Screen that hosts FollowersFragment for one issue and hands the launching intent's extras
 * straight to the fragment as its arguments.
 */
package com.rallavia.issue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.rallavia.common.ui.activity.BaseStackedActivity;
import com.rallavia.issue.ui.fragment.FollowersFragment;
import com.rallavia.transport.R;

public class FollowersActivity extends BaseStackedActivity {
    private static final String FRAGMENT_TAG = "FollowersActivity";

    /**
     * The issue id travels under "INTENT_ISSUE_ID" and reaches the fragment unchanged, because
     * onCreate copies all extras into the fragment's arguments.
     */
    public static void startFollowersActivity(Context context, String issueId) {
        Intent i = new Intent(context, FollowersActivity.class);
        i.putExtra("INTENT_ISSUE_ID", issueId);
        context.startActivity(i);
    }

    @Override
    protected String getScreenName() {
        return "IssueComment";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_followers);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After re-creation, such as a rotation, the fragment manager restores the fragment under
        // this tag. A new fragment is added only when none is found; otherwise two copies would
        // stack in the container.
        FollowersFragment userListFragment = (FollowersFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        if (userListFragment == null) {
            userListFragment = new FollowersFragment();
            userListFragment.setArguments(getIntent().getExtras());

            fragmentManager
                    .beginTransaction()
                    .add(R.id.content_followers_fragment, userListFragment, FRAGMENT_TAG)
                    .commit();

        }

    }
}
