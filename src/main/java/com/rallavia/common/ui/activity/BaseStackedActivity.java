/*
 * Base for screens stacked on another: onCreate shows the action bar's up arrow, and tapping it
 * finishes the screen through finishActivity. Every other menu item goes to the superclass.
 */
package com.rallavia.common.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

public abstract class BaseStackedActivity extends BaseActivity {

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Calls the inherited no-argument finishActivity and reports the tap as handled.
                finishActivity();
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }   // END_SWITCH

        return retVal;
    }

}
