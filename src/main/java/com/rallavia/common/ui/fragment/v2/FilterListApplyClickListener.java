/*
 * Apply button handler: has the fragment's presenter apply the selection first, then calls finish
 * on the fragment.
 */
package com.rallavia.common.ui.fragment.v2;

import android.view.View;

class FilterListApplyClickListener
  implements View.OnClickListener
{
  private FilterListSelectionFragment fragment;

  FilterListApplyClickListener(FilterListSelectionFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    this.fragment.presenter.applySelection();
    this.fragment.finish();
  }
}
