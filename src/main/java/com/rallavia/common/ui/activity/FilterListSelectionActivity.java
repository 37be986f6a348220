/*
 * Hosts a FilterListSelectionFragment for one filter field. launch starts the activity with the
 * field name, onCreate adds the fragment with the launch extras as its arguments, and the up arrow
 * finishes the screen.
 */
package com.rallavia.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.ui.fragment.FilterListSelectionFragment;
import com.rallavia.transport.R;

public class FilterListSelectionActivity extends BaseStackedActivity {

    /**
     * Starts FilterListSelectionActivity, which houses the FilterListSelectionFragment for the given field.
     *
     * @param fieldName field to view and edit
     */
    public static void launch(String fieldName) {
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed for
        // startActivity to accept the intent.
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent(context, FilterListSelectionActivity.class);
        intent.putExtra("FIELD_TYPE", fieldName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private FilterListSelectionFragment listFragment;

    @Override
    protected String getScreenName() {
        return "FilterList";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_list_selection_view);

        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Reuse the fragment if it was already added
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager has already restored the tagged fragment, so
        // looking it up by tag avoids adding a second copy to content_frame.
        listFragment = (FilterListSelectionFragment) fragmentManager.findFragmentByTag("FilterListSelectionFragment");

        // Create a new FilterListSelectionFragment
        if (listFragment == null) {
            listFragment = new FilterListSelectionFragment();
            Bundle args = getIntent().getExtras();
            // The whole extras bundle, FIELD_TYPE included, becomes the fragment's arguments.
            listFragment.setArguments(args);
            fragmentManager.beginTransaction().add(R.id.content_frame, listFragment, "FilterListSelectionFragment").commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes directly instead of through the superclass's finishActivity path.
                finish();
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }   // END_SWITCH

        return retVal;
    }
}
