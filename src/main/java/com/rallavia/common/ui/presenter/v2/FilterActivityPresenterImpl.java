/*
 * Drives a filter screen by passing argument maps to the shared FilterRepository and sending the
 * results to a FilterActivityView. loadFilters shows loading and passes a FilterCallback. On
 * success the callback stores the fetched context as savedContext and builds currentContext as a
 * clone holding deep copies of its fields. hasUnsavedChanges compares these two, and both stay
 * null until a load succeeds. putFilters sends the modified context and registers this presenter
 * as the FilterUpdateListener, whose onFilterUpdated posts a SAVE FilterEvent on the default
 * EventBus.
 */
package com.rallavia.common.ui.presenter.v2;

import com.rallavia.common.events.FilterEvent;
import com.rallavia.common.events.FilterEvent.Action;
import com.rallavia.common.filters.v2.Context;
import com.rallavia.common.filters.v2.Field;
import com.rallavia.common.filters.v2.FilterRepository;
import com.rallavia.common.interfaces.v2.FilterUpdateListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class FilterActivityPresenterImpl implements FilterUpdateListener, FilterActivityPresenter {

    FilterActivityView view;
    /**
     * Package-private so FilterActivityPresenterImpl$FilterCallback can assign them; savedContext
     * holds the state as loaded and currentContext the copy being edited.
     */
    Context currentContext, savedContext;

    public FilterActivityPresenterImpl(FilterActivityView filterView) {
        view = filterView;
    }

    /**
     * Deep copy that clones each Field and returns null for null input; the LinkedHashMap keeps
     * the order in which the source map's keys were iterated.
     */
    public static HashMap<String, Field> cloneFilterMap(HashMap<String, Field> fieldHashMap) {

        if(fieldHashMap == null) return null;

        LinkedHashMap<String, Field> copy = new LinkedHashMap<String, Field>();
        for (String key : fieldHashMap.keySet()) {
            copy.put(key, fieldHashMap.get(key).clone());
        }

        return copy;
    }

    @Override
    public final void postFilterEvent(String path) {
        FilterEvent event = new FilterEvent();
        event.filterKey = path;
        // Posted with action NONE; onFilterUpdated posts SAVE instead and ignores its context
        // argument.
        event.action = FilterEvent.Action.NONE;
        EventBus.getDefault().post(event);
    }

    /**
     * Posts a SAVE filter event for the given path.
     */
    @Override
    public final void onFilterUpdated(String path, Context context) {
        FilterEvent event = new FilterEvent();
        event.filterKey = path;
        event.action = FilterEvent.Action.SAVE;
        EventBus.getDefault().post(event);
    }

    @Override
    public final void putFilters(String contextPath, String putContextPath, String filtersVersion, boolean isShared,
                           String commonServiceName, Context context) {

        FilterRepository filterRepository = FilterRepository.getInstance();

        // loadFilters uses the same key strings, but this map also carries PUT_CONTEXT_PATH and
        // the modified context.
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("com.rallavia.common.filters.v2.CONTEXT_PATH", contextPath);
        arguments.put("com.rallavia.common.filters.v2.PUT_CONTEXT_PATH", putContextPath);
        arguments.put("com.rallavia.common.filters.v2.FILTERS_VERSION", filtersVersion);
        arguments.put("com.rallavia.common.filters.v2.IS_SHARED", new Boolean(isShared));
        arguments.put("com.rallavia.common.filters.v2.COMMON_SERVICE_NAME", commonServiceName);
        arguments.put("com.rallavia.common.filters.v2.FILTERS_MODIFIED_CONTEXT", context);

        filterRepository.putFilters(arguments, this);
    }

    @Override
    public final void loadFilters(String contextPath, String filtersVersion, boolean isShared,
                            String commonServiceName) {

        // FilterCallback turns loading off again on both success and failure.
        view.showLoading(true);

        FilterRepository filterRepository = FilterRepository.getInstance();

        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("com.rallavia.common.filters.v2.CONTEXT_PATH", contextPath);
        arguments.put("com.rallavia.common.filters.v2.FILTERS_VERSION", filtersVersion);
        arguments.put("com.rallavia.common.filters.v2.IS_SHARED", new Boolean(isShared));
        arguments.put("com.rallavia.common.filters.v2.COMMON_SERVICE_NAME", commonServiceName);

        filterRepository.getFilters(arguments, new FilterActivityPresenterImpl$FilterCallback(this));
    }

    @Override
    public final boolean hasUnsavedChanges() {
        FilterRepository filterRepository = FilterRepository.getInstance();
        return !filterRepository.isFiltersSame(savedContext, currentContext);
    }
}
