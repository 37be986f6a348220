/*
 * Presents a filter option list. setItemDelegate picks a radio or checkbox adapter for the
 * delegate, hands it to the fragment and watches it for changes, and filterItems narrows the shown
 * options by a search query. clearSelection and applySelection then act on the delegate. The
 * adapter and fragment fields are package-visible so the change observer can read them.
 * setItemDelegate must run before the other methods, since they use the adapter or dialog listener
 * it sets.
 */
package com.rallavia.common.presenter.v2;

import android.database.DataSetObserver;
import android.text.TextUtils;

import com.rallavia.common.filters.v2.Field;
import com.rallavia.common.interfaces.IFilterListSelectionFragment;
import com.rallavia.common.interfaces.v2.IFilterListSelectionFragmentPresenter;
import com.rallavia.common.ui.adapter.CheckTextArrayAdapter;
import com.rallavia.common.ui.adapter.FilterItemListAdapter;
import com.rallavia.common.ui.adapter.v2.MultiSelectItemDelegate;
import com.rallavia.common.ui.adapter.v2.RadioTextArrayAdapter;
import com.rallavia.common.ui.adapter.v2.SingleSelectItemDelegate;
import com.rallavia.common.ui.custom.dialog.StyledDialogListener;
import com.rallavia.common.ui.dialog.v2.FilterItemDelegate;

import java.util.ArrayList;
import java.util.List;

public class FilterListSelectionFragmentPresenter
  implements IFilterListSelectionFragmentPresenter
{
  FilterItemListAdapter adapter;
  /**
   * Created once and registered on each adapter that setItemDelegate builds.
   */
  private DataSetObserver dataSetObserver = new FilterListSelectionFragmentPresenter$1(this);
  private StyledDialogListener dialogListener;
  IFilterListSelectionFragment fragment;

  public FilterListSelectionFragmentPresenter(IFilterListSelectionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void clearSelection()
  {
    // Calls selectAll on the delegate and refreshes its selected count, then notifies the adapter
    // so the observer updates the fragment.
    this.adapter.getDelegate().selectAll();
    ((FilterItemDelegate)this.adapter.getDelegate()).updateNumFilterItemSelected();
    this.adapter.notifyDataSetChanged();
  }

  @Override
  public final void setItemDelegate(FilterItemDelegate delegate)
  {
    // A null delegate leaves the current adapter and listener as they were.
    if (delegate != null)
    {
      FilterItemListAdapter itemAdapter;
      if ((delegate instanceof SingleSelectItemDelegate))
      {
        itemAdapter = new RadioTextArrayAdapter(this.fragment.getContext(), (SingleSelectItemDelegate)delegate);
      }
      else
      {
        // Only single-select and multi-select delegates are supported; any other type throws.
        if (!(delegate instanceof MultiSelectItemDelegate))
          throw new IllegalArgumentException("Can't create adapter for type: " + delegate.getClass().getSimpleName());
        itemAdapter = new CheckTextArrayAdapter(this.fragment.getContext(), (MultiSelectItemDelegate)delegate);
      }
      // The selected count is refreshed before the adapter reaches the fragment.
      delegate.updateNumFilterItemSelected();
      this.adapter = itemAdapter;
      if (delegate.getField() != null)
        this.fragment.setSearchText(TextUtils.isEmpty(delegate.getField().label) ? "" : delegate.getField().label);
      // The delegate also receives the apply action from applySelection.
      this.dialogListener = delegate;
      this.fragment.setAdapter(this.adapter);
      this.adapter.registerDataSetObserver(this.dataSetObserver);
      this.fragment.setLoading(this.adapter.getDelegate().allSelected());
      // Apply starts disabled until the observer reports a change.
      this.fragment.setApplyEnabled(false);
    }
  }

  @Override
  public final void filterItems(String query, FilterItemDelegate delegate)
  {
    // A null query, or one that is blank after trimming, shows every item.
    if (query != null)
      query = query.trim();
    // Labels and displayed items are added in step, so adapter position i maps to displayed item
    // i. For example, the query " Bus " trims to "bus" and keeps "Night Bus" but not "Train".
    List<Field.Item> items = delegate.getField().items;
    ArrayList labels = new ArrayList();
    ArrayList<Field.Item> displayedItems = new ArrayList<Field.Item>();
    for (Field.Item item : items)
    {
      // with a query only the items whose label contains it are shown
      if (!TextUtils.isEmpty(query))
      {
        if (item.label.toLowerCase().contains(query.toLowerCase()))
        {
          labels.add(item.label);
          displayedItems.add(item);
        }
        continue;
      }
      labels.add(item.label);
      displayedItems.add(item);
    }
    delegate.setDisplayedItems(displayedItems);
    this.adapter.setDataSet(labels.toArray());
  }

  @Override
  public final void applySelection()
  {
    this.dialogListener.onDialogActionClick(null);
  }
}
