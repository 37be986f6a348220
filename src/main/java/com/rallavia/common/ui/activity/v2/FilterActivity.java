/*
 * Lets the user view and edit a filter context that a presenter loads from a context path given in
 * the intent extras. The presenter calls back into showFilterContext, which builds one view holder
 * per field and keeps them keyed by Field. Reset, and EventBus UPDATE events, rebind those holders
 * through updateFields. Leaving through back or the home button calls saveFilters, which either
 * sends the changes through the presenter or just posts a filter event.
 */
package com.rallavia.common.ui.activity.v2;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.events.FilterEvent;
import com.rallavia.common.filters.v2.Context;
import com.rallavia.common.filters.v2.Field;
import com.rallavia.common.filters.v2.Filter;
import com.rallavia.common.ui.activity.BaseStackedActivity;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.ui.presenter.v2.FilterActivityPresenter;
import com.rallavia.common.ui.presenter.v2.FilterActivityPresenterImpl;
import com.rallavia.common.ui.presenter.v2.FilterActivityView;
import com.rallavia.common.ui.viewholder.v2.FilterItemHolder;
import com.rallavia.common.ui.viewholder.v2.GroupHolder;
import com.rallavia.common.utils.ProgressShowToggle;
import com.rallavia.transport.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class FilterActivity extends BaseStackedActivity implements FilterActivityView {

    private FilterActivityPresenter presenter;
    private StyledTextView resetButton;

    private ProgressShowToggle progressToggle;

    private String contextPath;
    private String filtersVersion;
    private String commonServiceName;
    private String putContextPath;
    /**
     * Stays null until the presenter delivers the context through showFilterContext, so a reset
     * before that point does nothing.
     */
    Context filterContext;

    private LinearLayout filterGroups;
    /**
     * Filled in showFilterContext and read in updateFields, looked up by the same Field objects.
     * Only the first holder recorded for a field is kept. It is set to null in onDestroy.
     */
    private HashMap<Field, FilterItemHolder> holders = new HashMap<>();
    private boolean isShared = false;

    private View.OnClickListener resetListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (filterContext != null) {
                HashMap<String, Field> tempMap = toFieldMap(filterContext.filter);

                    for (String key : tempMap.keySet()) {
                        Field field = tempMap.get(key);
                        // Every field is reset first, and then all holders are rebound in one
                        // pass.
                        field.reset();
                    }

                    updateFields();
            }
        }
    };

    // Convert a Filter List to a Map keyed by Field Name
    private static HashMap<String, Field> toFieldMap(Filter filterList) {

        // A LinkedHashMap keeps the filter's own iteration order, so views are added in that
        // order. A null filter gives null instead of an empty map, and a repeated field name keeps
        // only the last field with that name.
        LinkedHashMap<String, Field> ret;

        if (filterList == null) {
            ret = null;
        } else {
            ret = new LinkedHashMap<>();
        }

        if (ret != null) {
            for (Field field : filterList) {
                ret.put(field.name, field);
            }
        }

        return ret;
    }

    private void saveFilters() {
        // When the presenter reports unsaved changes, the filters are written to putContextPath
        // and a FilterChange action is logged with the user's bid. Otherwise only a filter event
        // for contextPath is posted.
        if (this.presenter.hasUnsavedChanges()) {
            presenter.putFilters(contextPath, putContextPath, filtersVersion, isShared, commonServiceName, filterContext);
            logAction("FilterChange", "button_press", "ui_action", BaseApplication.getPreferences().getUserBid());
        } else {
            presenter.postFilterEvent(contextPath);
        }
    }

    final void updateFields() {
        // Rebinds each holder to its field and refreshes a GroupHolder's children as well. A field
        // without a recorded holder makes holders.get return null, and the NullPointerException
        // that follows is caught so the loop moves on.
        HashMap<String, Field> tempMap = toFieldMap(filterContext.filter);
        for (String key : tempMap.keySet()) {
            Field field = tempMap.get(key);
            if (field != null) {
                try {
                    FilterItemHolder holder = holders.get(field);

                    holder.setField(field);

                    if (holder instanceof GroupHolder) {
                        ((GroupHolder) holder).refreshChildren();
                    }

                } catch (NullPointerException ex) {
                    // Fields without a holder are skipped
                }
            }
        }
    }

    @Override
    public final void showFilterContext(Context filterContext) {
        //Populate all the views shown in this activity with the filter context object passed in!
        this.filterContext = filterContext;

        // Views are appended to filter_groups, and each one is created with the full name-to-field
        // map so a holder can see the other fields.
        filterGroups = (LinearLayout) findViewById(R.id.filter_groups);
        HashMap<String, Field> tempMap = toFieldMap(this.filterContext.filter);
        for (String key : tempMap.keySet()) {
            Field field = tempMap.get(key);
            if (field != null) {
                try {
                    FilterItemHolder holder = FilterItemHolder.createHolder(this, field,
                            tempMap, false);
                    filterGroups.addView(holder.getView());
                    if (holders.get(field) == null) {
                        holders.put(field, holder);
                    }
                } catch (NullPointerException ex) {
                    // Fields that cannot be shown are skipped
                }
            }
        }
    }

    @Override
    public final void showLoading(boolean isLoading) {
        // The reset button is hidden while loading and comes back once the content is shown.
        if (isLoading) {
            resetButton.setVisibility(View.GONE);
            progressToggle.setState(ProgressShowToggle.State.PROGRESS);
        } else {
            resetButton.setVisibility(View.VISIBLE);
            progressToggle.setState(ProgressShowToggle.State.CONTENT);
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and the save starts afterwards while the activity is
        // finishing.
        super.onBackPressed();
        saveFilters();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.refine_activity);

        // The screen starts in the PROGRESS state and stays there until the presenter calls
        // showLoading(false).
        progressToggle = new ProgressShowToggle(getContext(), findViewById(R.id.progress), findViewById(R.id.filter_groups), ProgressShowToggle.State.PROGRESS);
        resetButton = (StyledTextView) findViewById(R.id.reset);
        resetButton.setOnClickListener(resetListener);

        this.contextPath = getIntent().getExtras().getString("com.rallavia.common.filters.v2.CONTEXT_PATH");

        try {
            // putContextPath defaults to contextPath when the extra is absent, and also when
            // reading it throws any exception.
            this.putContextPath = getIntent().getExtras().getString("com.rallavia.common.filters.v2.PUT_CONTEXT_PATH", contextPath);
        } catch (Exception e) {
            this.putContextPath = contextPath;
        }

        this.filtersVersion = getIntent().getExtras().getString("com.rallavia.common.filters.v2.FILTERS_VERSION");
        this.commonServiceName = getIntent().getExtras().getString("com.rallavia.common.filters.v2.COMMON_SERVICE_NAME");
        // getBoolean returns false when the extra is absent.
        this.isShared = getIntent().getExtras().getBoolean("com.rallavia.common.filters.v2.IS_SHARED");

        this.presenter = new FilterActivityPresenterImpl(this);
        this.presenter.loadFilters(this.contextPath, this.filtersVersion, this.isShared, this.commonServiceName);
        // Registration happens here and is undone in onDestroy, so UPDATE events reach this screen
        // only for its lifetime.
        EventBus.getDefault().register(this);
        logAction("FilterOpen", "button_press", "ui_action", BaseApplication.getPreferences().getUserBid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        holders = null;
    }

    /**
     * EventBus delivers FilterEvent to this method by its onEvent name, and only the UPDATE action
     * triggers a refresh.
     */
    public void onEvent(FilterEvent event) {
        if (event.action == FilterEvent.Action.UPDATE) {
            updateFields();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bRet = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button saves the same way back does, then finishes explicitly and
                // consumes the item.
                saveFilters();
                finish();
                bRet = true;
                break;
            default:
                bRet = super.onOptionsItemSelected(item);
                break;
        }

        return bRet;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String getScreenName() {
        return "Filter";
    }

}
