/*
 * Activity that hosts an InsightsTabFragment filling the content view. The activity's intent
 * extras are handed to the fragment.
 */
package com.rallavia.insights.ui.activity;

import android.os.Bundle;

import com.rallavia.common.ui.activity.BaseStackedActivity;
import com.rallavia.insights.fragment.InsightsTabFragment;

public class InsightDetailsActivity extends BaseStackedActivity {

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the fragment already added, so adding again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            InsightsTabFragment insightFragment = InsightsTabFragment.newInstance(getIntent().getExtras());

            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, insightFragment)
                    .commit();
        }
    }
}
