/*
 * Hosts a FilterListSelectionFragment and passes the intent extras, including FIELD_TYPE, to it as
 * arguments. launchWithFieldType starts the screen from the application context, which is why it
 * needs NEW_TASK. The home button only finishes the screen.
 */
package com.rallavia.common.ui.activity.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.ui.activity.BaseStackedActivity;
import com.rallavia.common.ui.fragment.v2.FilterListSelectionFragment;
import com.rallavia.transport.R;

public class FilterListSelectionActivity extends BaseStackedActivity {

    private FilterListSelectionFragment selectionFragment;

    static public void launchWithFieldType(String fieldType) {
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent(context, FilterListSelectionActivity.class);
        intent.putExtra("FIELD_TYPE", fieldType);
        // The application context is not an activity, so starting an activity from it requires
        // this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return "FilterList";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.filter_list_selection_view);

        ActionBar actionBar = getSupportActionBar();
        assert(actionBar != null);
        actionBar.setDisplayHomeAsUpEnabled(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager restores the fragment under this
        // tag. Looking it up first means a second copy is never added.
        selectionFragment = (FilterListSelectionFragment) fragmentManager.findFragmentByTag("FilterListSelectionFragment");
        if (selectionFragment == null) {
            selectionFragment = new FilterListSelectionFragment();

            Bundle extras = getIntent().getExtras();
            // The fragment gets the activity's extras unchanged as its arguments.
            selectionFragment.setArguments(extras);

            fragmentManager.beginTransaction().add(R.id.content_frame, selectionFragment, "FilterListSelectionFragment").commit();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up simply finishes the screen and does not rebuild a parent activity.
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

}
