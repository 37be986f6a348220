/*
 * Clear handler, attached by onCreateView only in multiselect mode; asks the fragment's presenter
 * to clear the selection.
 */
package com.rallavia.common.ui.fragment.v2;

import android.view.View;

class FilterListClearClickListener
  implements View.OnClickListener
{
  private FilterListSelectionFragment fragment;

  FilterListClearClickListener(FilterListSelectionFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    this.fragment.presenter.clearSelection();
  }
}
