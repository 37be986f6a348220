/*
 * Screen for choosing the values of one filter field, in multiselect or radiogroup mode as given
 * by the FIELD_TYPE argument. onCreateView wires the list view and buttons, creates the presenter,
 * and picks the shared static delegate of MultiSelectItemHolder or SingleSelectItemHolder,
 * registering this fragment as that delegate's selection listener. The presenter then drives the
 * view through setAdapter, setSearchText, setLoading and setApplyEnabled. Selection changes come
 * back through onFilterItemSelected to update the summary line, and search requests go to the
 * presenter together with the delegate that matches the mode.
 */
package com.rallavia.common.ui.fragment.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.filters.v2.Field;
import com.rallavia.common.interfaces.IFilterListSelectionFragment;
import com.rallavia.common.interfaces.v2.IFilterListSelectionFragmentPresenter;
import com.rallavia.common.interfaces.v2.OnFilterItemSelectedListener;
import com.rallavia.common.presenter.v2.FilterListSelectionFragmentPresenter;
import com.rallavia.common.ui.adapter.FilterItemListAdapter;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.ui.dialog.v2.FilterItemDelegate;
import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.common.ui.view.FilterListView;
import com.rallavia.common.ui.viewholder.v2.MultiSelectItemHolder;
import com.rallavia.common.ui.viewholder.v2.SingleSelectItemHolder;
import com.rallavia.transport.R;

import java.util.Set;

public class FilterListSelectionFragment extends BaseFragment
  implements IFilterListSelectionFragment, OnFilterItemSelectedListener, FilterListView.OnSuggestionsRequestedListener
{
  private StyledTextView applyButton;
  private StyledTextView cancelButton;
  /**
   * Read from the arguments in onCreateView and compared case-insensitively with "multiselect" and
   * "radiogroup"; the other callbacks read it, so it has to be set first.
   */
  private String fieldType;

  private FilterListView filterListView;
  /**
   * Package-visible so the apply and clear listeners can call the presenter directly.
   */
  IFilterListSelectionFragmentPresenter presenter;

  @Override
  public final void setAdapter(FilterItemListAdapter adapter)
  {
    this.filterListView.setAdapter(adapter);
  }

  @Override
  public final void setSearchText(String text)
  {
    this.filterListView.setSearchText(text);
  }

  @Override
  public final void onFilterItemSelected(Set<String> set, int itemCount)
  {
    StringBuffer buffer = new StringBuffer();
    // Multiselect summary: a set at least as large as itemCount shows the "all" string, so 5 of 5
    // gives "all"; 2 of 5 gives "2 " plus the "selected" string; a null or empty set gives the
    // "none" string.
    if (this.fieldType.equalsIgnoreCase("multiselect"))
    {
      if ((set != null) && (set.size() >= itemCount))
      {
        buffer.append(getActivity().getResources().getString(R.string.all));
      }
      else if ((set != null) && (set.size() != 0))
      {
        if (set != null)
        {
          buffer.append(set.size());
          buffer.append(" ");
          buffer.append(getActivity().getResources().getString(R.string.filter_selected));
        }
      }
      else
      {
        buffer.append(getActivity().getResources().getString(R.string.none));
      }
    }
    else if (this.fieldType.equalsIgnoreCase("radiogroup"))
    {
      // In radiogroup mode the summary is the single selected value, taken as the first element of
      // the set.
      buffer.append(set.toArray(new String[set.size()])[0]);
    }
    // For any other field type the buffer stays empty, so the summary is set to an empty string.
    this.filterListView.setSelectionSummary(buffer.toString());
  }

  @Override
  public final void setLoading(boolean loading)
  {
    this.filterListView.setLoading(loading);
  }

  @Override
  public final void filterItems(String query)
  {
    // Starts with the multiselect delegate and switches only for radiogroup, so every other mode
    // filters through the multiselect delegate.
    FilterItemDelegate delegate = MultiSelectItemHolder.delegate;
    if (this.fieldType.equalsIgnoreCase("radiogroup"))
      delegate = SingleSelectItemHolder.delegate;
    this.presenter.filterItems(query, delegate);
  }

  @Override
  public final void setApplyEnabled(boolean enabled)
  {
    this.applyButton.setEnabled(enabled);
  }

  @Override
  protected String getScreenName()
  {
    return "FilterList";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    String title = null;
    // The arguments must carry FIELD_TYPE, because the mode checks below and in later callbacks
    // call equalsIgnoreCase on it.
    this.fieldType = getArguments().getString("FIELD_TYPE");
    View view = inflater.inflate(R.layout.dialog_base_list, null);
    this.filterListView = ((FilterListView)view.findViewById(R.id.filter_list));
    this.cancelButton = ((StyledTextView)view.findViewById(R.id.btn_cancel));
    this.applyButton = ((StyledTextView)view.findViewById(R.id.btn_apply));
    this.cancelButton.setOnClickListener(new FilterListCancelClickListener(this));
    this.applyButton.setOnClickListener(new FilterListApplyClickListener(this));
    this.filterListView.setOnSuggestionsRequestedListener(this);
    // The presenter gets this fragment as its view; its item delegate is set just below, depending
    // on the mode.
    this.presenter = new FilterListSelectionFragmentPresenter(this);
    Field.Appearance appearance;
    if (this.fieldType.equalsIgnoreCase("multiselect"))
    {
      // Selection mode 1 is used for multiselect and 2 for radiogroup, and only multiselect gets a
      // clear listener.
      this.filterListView.setSelectionMode(1);
      this.filterListView.setOnClearClickListener(new FilterListClearClickListener(this));
      // Registering on the static delegate routes selection changes to onFilterItemSelected, and
      // the title and field appearance are read from the same delegate.
      MultiSelectItemHolder.delegate.setOnFilterItemSelectedListener(this);
      this.presenter.setItemDelegate(MultiSelectItemHolder.delegate);
      title = MultiSelectItemHolder.delegate.getFieldLabel();
      appearance = MultiSelectItemHolder.delegate.getField().getFieldAppearance();
    }
    else if (this.fieldType.equalsIgnoreCase("radiogroup"))
    {
      this.filterListView.setSelectionMode(2);
      SingleSelectItemHolder.delegate.setOnFilterItemSelectedListener(this);
      this.presenter.setItemDelegate(SingleSelectItemHolder.delegate);
      title = SingleSelectItemHolder.delegate.getFieldLabel();
      appearance = SingleSelectItemHolder.delegate.getField().getFieldAppearance();
    }
    else
    {
      // Any other field type gets no title and no appearance, so search stays disabled.
      appearance = null;
    }
    // Search is turned on only when the appearance is SCREEN_SEARCH; a null appearance compares
    // unequal and turns it off.
    this.filterListView.setSearchEnabled(appearance == Field.Appearance.SCREEN_SEARCH);
    setActivityTitle(title);
    return view;
  }
}
