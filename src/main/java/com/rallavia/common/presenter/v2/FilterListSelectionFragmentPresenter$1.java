/*
 * Observes the presenter's adapter and, after each data change, passes the delegate's all-selected
 * state to the fragment's loading flag and its changed state to the apply button.
 */
package com.rallavia.common.presenter.v2;

import android.database.DataSetObserver;

class FilterListSelectionFragmentPresenter$1 extends DataSetObserver
{
  private FilterListSelectionFragmentPresenter presenter;

  FilterListSelectionFragmentPresenter$1(FilterListSelectionFragmentPresenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void onChanged()
  {
    super.onChanged();
    this.presenter.fragment.setLoading(this.presenter.adapter.getDelegate().allSelected());
    this.presenter.fragment.setApplyEnabled(this.presenter.adapter.getDelegate().hasChanged());
  }
}
