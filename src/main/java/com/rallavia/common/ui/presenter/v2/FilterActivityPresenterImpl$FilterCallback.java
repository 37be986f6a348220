package com.rallavia.common.ui.presenter.v2;

import com.rallavia.common.filters.v2.Context;
import com.rallavia.common.filters.v2.Field;
import com.rallavia.common.filters.v2.Filter;
import com.rallavia.common.filters.v2.FilterRepository;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class FilterActivityPresenterImpl$FilterCallback implements Callback {
    /**
     * Called when a request completes successfully.
     *
     * @param data The de-serialized response body.
     * @param response The raw response object.
     */
    @Override
    public void success(Object data, Response response) {
        // Assumes the response body is a filter Context.
        Context context = (Context) data;

        presenter.view.showLoading(false);

        // savedContext keeps the loaded state as the baseline for hasUnsavedChanges.
        presenter.savedContext = context;

        // The current context gets a copy of the saved context's filters
        HashMap<String, Field> currentFilterMap = FilterRepository.getInstance().getFilterForContext(presenter.savedContext);
        presenter.currentContext = context.clone();

        // Fields are cloned so editing currentContext leaves savedContext's Field objects
        // unchanged.
        currentFilterMap = FilterActivityPresenterImpl.cloneFilterMap(currentFilterMap);
        Filter mergedFilter = new Filter();
        // The merged filter takes the fields in the map's iteration order.
        for (String key : currentFilterMap.keySet()) {
            mergedFilter.add(currentFilterMap.get(key));
        }
        presenter.currentContext.filter = mergedFilter;

        presenter.view.showFilterContext(presenter.currentContext);

    }

    /**
     * Called when the request could not be executed; the error is ignored.
     *
     * @param error the request error
     */
    @Override
    public void failure(RetrofitError error) {
        presenter.view.showLoading(false);
    }

    private FilterActivityPresenterImpl presenter;
    FilterActivityPresenterImpl$FilterCallback(FilterActivityPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
