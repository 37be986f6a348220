/*
 * Contract for a filter screen presenter: post a filter event for a path, save or load filters for
 * a context path and version, and report whether the user has unsaved edits.
 */
package com.rallavia.common.ui.presenter.v2;

import com.rallavia.common.filters.v2.Context;

public interface FilterActivityPresenter {

    public void postFilterEvent(String path);

    public void putFilters(String contextPath, String putContextPath, String filtersVersion, boolean isShared,
                           String commonServiceName, Context context);

    public void loadFilters(String contextPath, String filtersVersion, boolean isShared, String commonServiceName);

    public boolean hasUnsavedChanges();
}
