/*
 * Shows one row per filter field for the filter context passed in the launch intent, and tells the
 * rest of the app when filters were edited. populateFilters rebuilds the whole screen from
 * BaseApplication's Filters. A local filter.update broadcast rebuilds it again and sets
 * filtersChanged. Leaving through Back or the up arrow calls saveFilterChanges, which sends a
 * filter.save broadcast and logs the change only when that flag is set.
 */
package com.rallavia.common.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.filters.Field;
import com.rallavia.common.filters.Filters;
import com.rallavia.common.ui.viewholder.FilterItemHolder;
import com.rallavia.transport.R;

import java.util.HashMap;
import java.util.Iterator;

public class FilterActivity extends BaseStackedActivity {
    /**
     * Read from the launch intent; it selects both the field set and the saved state in
     * populateFilters.
     */
    private int[] filterContext;
    private LinearLayout filterGroups;
    private BroadcastReceiver filterUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == "com.rallavia.common.filter.update") {
                populateFilters();
                filtersChanged = true;
            }
        }
    };
    /**
     * Set only by the update receiver and read by saveFilterChanges.
     */
    boolean filtersChanged = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The save broadcast goes through the application's LocalBroadcastManager, so it is sent
        // after the superclass has handled Back.
        saveFilterChanges();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = this.getIntent().getExtras();
        // The launch intent must carry extras: getExtras returns null otherwise, and this line
        // then throws.
        filterContext = extras.getIntArray("com.rallavia.argument.FILTER_CONTEXT");
        this.populateFilters();

        // Registered after the first populateFilters call, so building the screen initially does
        // not set filtersChanged.
        LocalBroadcastManager.getInstance(this).registerReceiver(filterUpdateReceiver, new IntentFilter("com.rallavia.common.filter.update"));
        this.logAction("FilterOpen", "button_press", "ui_action", BaseApplication.getPreferences().getFilterContext());
    }

    @Override
    protected String getScreenName() {
        return "Filter";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (filterUpdateReceiver != null) {
            // Pairs with the registration in onCreate.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(filterUpdateReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public final void populateFilters() {
        // Setting the layout again drops the rows from any earlier call, so a rebuild after an
        // update broadcast starts from an empty filter_groups.
        setContentView(R.layout.refine_activity);
        filterGroups = (LinearLayout) findViewById(R.id.filter_groups);
        Filters filters = BaseApplication.getInstance().getFilters();

        HashMap<String, Field> filterFields = filters.getFilters(filterContext);
        // HashMap.clone copies the map but not the Field objects, so the merge calls below can
        // change entries of this copy without changing the map getFieldMap returns, while the
        // Field objects stay shared.
        HashMap<String, Field> allFields = (HashMap<String, Field>) filters.getFieldMap().clone();
        filters.underwriteAny(filterFields, allFields);
        filters.overwriteAny(allFields, filterFields);
        filters.overwriteOnlyValues(allFields, filters.getContextState(filterContext));

        // Adds one view per non-null field of the context, in the HashMap's unspecified key order;
        // allFields goes to each holder alongside its own field.
        Iterator it = filterFields.keySet().iterator();
        String fieldName;
        while (it.hasNext()) {
            fieldName = (String) it.next();
            Field field = filterFields.get(fieldName);
            if (field != null) {
                // A NullPointerException while building a holder leaves that one field out, and
                // the loop carries on.
                try {
                    FilterItemHolder holder = FilterItemHolder.createHolder(this, field, allFields);
                    filterGroups.addView(holder.getView());
                }
                catch (NullPointerException e) {
                    // skip fields that cannot be shown
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Saves before finishing, so the broadcast goes out before this screen closes.
                saveFilterChanges();
                finish();
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }   // END_SWITCH

        return retVal;
    }

    private void saveFilterChanges() {
        // With no changes recorded, nothing is sent or logged.
        if (filtersChanged) {
            Intent updateIntent = new Intent();
            // The intent carries only the filter.save action, with no extras.
            updateIntent.setAction("com.rallavia.common.filter.save");
            LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(updateIntent);

            Object filterContext = BaseApplication.getPreferences().getFilterContext();

            this.logAction("FilterChange", "button_press", "ui_action", filterContext);
        }
    }


}
