/*
 * Hosts IssueDetailFragment for one issue and handles the case where the screen was opened from a
 * deep link. In that case the launch helper starts a fresh task, and onCreate records the flag
 * from the extras. Both the back key and the toolbar home button then finish this screen and open
 * the app's navigation-drawer activity, so the user is not left with an empty task.
 */
package com.rallavia.issue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.ui.activity.BaseStackedActivity;
import com.rallavia.issue.network.model.ConvertIssueParam;
import com.rallavia.issue.ui.fragment.IssueDetailFragment;
import com.rallavia.transport.R;

/**
 * This activity presents an Issue Detail to user
 */
public class IssueDetailActivity extends BaseStackedActivity {

    private static final String FRAGMENT_TAG = "IssueDetail";

    private IssueDetailFragment detailFragment;

    /**
     * Set in onCreate from the DEEP_LINK extra and unboxed in onBackPressed and
     * onOptionsItemSelected, which run only after onCreate.
     */
    private Boolean deepLink;

    private void openDeepLinkHome() {
        Bundle params = new Bundle();
        // The drawer activity class comes from BaseApplication, and the fragment id 10 is passed
        // to it unchanged.
        params.putInt("FRAGMENT_ID", 10);
        Intent intent = new Intent(this, BaseApplication.getInstance().getNavigationDrawerActivityClass());
        intent.putExtras(params);
        startActivity(intent);
    }

    public static void startIssueDetailActivity(Context context, String issueId, boolean deepLink, ConvertIssueParam convertedIssue) {
        Intent intent = new Intent(context, IssueDetailActivity.class);
        if (deepLink) {
            // Clearing the task leaves this screen as the only one in it, which is why leaving it
            // must start the home screen explicitly.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra("KEY_ISSUE_ID", issueId);
        intent.putExtra("DEEP_LINK", deepLink);
        intent.putExtra("CONVERTED_ISSUE", convertedIssue);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return "IssueDetail";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (deepLink) {
            openDeepLinkHome();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_detail);

        Bundle bundle = getIntent().getExtras();
        // Expects the intent to carry extras, as startIssueDetailActivity always does; a missing
        // DEEP_LINK key reads as false.
        deepLink = bundle.getBoolean("DEEP_LINK", false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        detailFragment = (IssueDetailFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        if (detailFragment == null) {
            detailFragment = new IssueDetailFragment();
            detailFragment.setArguments(getIntent().getExtras());

            fragmentManager
                    .beginTransaction()
                    .add(R.id.content_fragment, detailFragment, FRAGMENT_TAG)
                    .commit();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn;
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish() does not stop this method, so the home activity is still started
                // afterwards when deepLink is true.
                finish();
                if (deepLink) {
                    openDeepLinkHome();
                }
                toReturn = true;
                break;
            default:
                toReturn = super.onOptionsItemSelected(item);
                break;
        }
        return toReturn;
    }
}
