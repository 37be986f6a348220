/*
 * Cancel button handler: calls finish on the fragment without asking the presenter to apply the
 * selection.
 */
package com.rallavia.common.ui.fragment.v2;

import android.view.View;

class FilterListCancelClickListener
  implements View.OnClickListener
{
  private FilterListSelectionFragment fragment;

  FilterListCancelClickListener(FilterListSelectionFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    this.fragment.finish();
  }
}
