/*
 * Callbacks a presenter uses to switch a loading state and to display a loaded filter context.
 */
package com.rallavia.common.ui.presenter.v2;

import com.rallavia.common.filters.v2.Context;

public interface FilterActivityView {

    public void showFilterContext(Context filterContext);

    public void showLoading(boolean isLoading);
}
