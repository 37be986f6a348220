/*
 * Hosts the insights fragment under a toolbar with up navigation. Titles go through an overridden
 * setTitle that renders them in a custom typeface.
 */
package com.rallavia.insights;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;

import com.rallavia.common.utils.CustomTypefaceSpan;
import com.rallavia.insights.fragment.InsightsFragment;

public class InsightsActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insights_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        assert toolbar != null;
        setSupportActionBar(toolbar);
        setTitle(R.string.insights);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing "insights" fragment, so no duplicate is stacked.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content,
                    InsightsFragment.newInstance(true), "insights").commit();
        }
    }

    /**
     * Uses getSupportActionBar, so it works only after setSupportActionBar, which is why onCreate
     * sets the toolbar first.
     */
    @Override
    public void setTitle(int titleId) {
        SpannableString title = new SpannableString(getString(titleId));
        title.setSpan(new CustomTypefaceSpan(this, "OpenSans-Regular.ttf"), 0, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);
    }
}
