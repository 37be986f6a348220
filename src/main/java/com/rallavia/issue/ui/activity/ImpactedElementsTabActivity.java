package com.rallavia.issue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.rallavia.common.ui.activity.BaseStackedActivity;
import com.rallavia.issue.network.model.ImpactElementCount;
import com.rallavia.issue.ui.fragment.ImpactedElementsTabFragment;
import com.rallavia.transport.R;

/**
 * Startup activity for impacted elements tab screen
 */

public class ImpactedElementsTabActivity extends BaseStackedActivity {

    /**
     * The tag lets onCreate find a fragment restored by the FragmentManager instead of stacking a
     * second one.
     */
    private static final String FRAGMENT_TAG = "ImpactedElementsTabActivity";

    /**
     * Used to start ImpactedElementsTabFragment
     * @param context The context in which the activity is to be run. Usually Activity.this
     * @param impactElementCount The impacted element count
     * @param tabFocus The tab to be focused
     * @param issueId The Id of the issue to get the impacted elements from
     */
    public static void startImpactedElementsTabActivity(Context context, ImpactElementCount impactElementCount, String tabFocus, String issueId) {
        // The bundle keys become the fragment's arguments, so they must match what
        // ImpactedElementsTabFragment reads.
        Intent intent = new Intent(context, ImpactedElementsTabActivity.class);
        Bundle params = new Bundle();
        params.putString("TAB_FOCUS", tabFocus);
        params.putString("ISSUE_ID", issueId);
        // ImpactElementCount must be Parcelable to travel in the bundle; null values are accepted
        // for all three entries.
        params.putParcelable("IMPACTED_ELEMENT_COUNT", impactElementCount);
        // NEW_TASK lets this start from a non-activity context, but it also runs the screen in a
        // new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(params);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return "ImpactedElementsTabActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.impacted_element_tab_layout);

        FragmentManager fragmentManager = getSupportFragmentManager();
        ImpactedElementsTabFragment fragment
                = (ImpactedElementsTabFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        // Built only when no fragment with this tag exists, so after recreation the saved fragment
        // and its arguments are kept.
        if (fragment == null) {
            fragment = new ImpactedElementsTabFragment();
            fragment.setArguments(getIntent().getExtras());

            fragmentManager
                    .beginTransaction()
                    .add(R.id.content_impacted_elements_tab_fragment, fragment, FRAGMENT_TAG)
                    .commit();

        }

    }
}
