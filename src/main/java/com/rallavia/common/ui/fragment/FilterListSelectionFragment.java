/*
 * Shows a filter's options as a full-screen list and hands the list logic to a presenter.
 * onCreateView binds the views, creates the presenter with this fragment as its view, and picks a
 * multi-select or single-select item delegate from the FIELD_TYPE argument. The presenter then
 * calls back through setAdapter, setSearchText, setLoading and setApplyEnabled. Apply asks the
 * presenter to commit the selection, cancel skips that step, and both end the host activity.
 */
package com.rallavia.common.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rallavia.common.interfaces.IFilterListSelectionFragment;
import com.rallavia.common.interfaces.IFilterListSelectionFragmentPresenter;
import com.rallavia.common.presenter.FilterListSelectionFragmentPresenter;
import com.rallavia.common.ui.adapter.FilterItemListAdapter;
import com.rallavia.common.ui.custom.CheckTextView;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.ui.viewholder.MultiSelectItemHolder;
import com.rallavia.common.ui.viewholder.SingleSelectItemHolder;
import com.rallavia.transport.R;

public class FilterListSelectionFragment extends BaseFragment implements
        IFilterListSelectionFragment {

    private StyledTextView cancelButton;

    private StyledTextView applyButton;

    private ListView listView;

    private StyledTextView titleView;

    private CheckTextView selectAllView;

    IFilterListSelectionFragmentPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // FIELD_TYPE must be present. It is compared case-insensitively with "multiselect" and
        // "radiogroup", and any other value sets no item delegate and leaves the select-all view
        // as laid out.
        String filterType = getArguments().getString("FIELD_TYPE");

        // Inflated with a null parent, so the root gets no layout params from the container.
        View view = inflater.inflate(R.layout.dialog_base_list, null);

        titleView = (StyledTextView) view.findViewById(R.id.title);
        cancelButton = (StyledTextView) view.findViewById(R.id.btn_cancel);
        applyButton = (StyledTextView) view.findViewById(R.id.btn_apply);
        listView = (ListView) view.findViewById(R.id.list);
        selectAllView = (CheckTextView) view.findViewById(R.id.selectall);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.applySelection();
                finish();
            }
        });

        // The presenter is created after the button listeners, which is fine because they only
        // read this field when clicked.
        presenter = new FilterListSelectionFragmentPresenter(this);

        if (filterType.equalsIgnoreCase("multiselect")) {
            selectAllView.setVisibility(View.VISIBLE);
            selectAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Select-all asks the presenter to reload the items rather than changing the
                    // selection here.
                    presenter.loadFilterItems();
                }
            });
            presenter.setItemDelegate(MultiSelectItemHolder.delegate);
        } else if (filterType.equalsIgnoreCase("radiogroup")) {

            selectAllView.setVisibility(View.GONE);
            presenter.setItemDelegate(SingleSelectItemHolder.delegate);

        }

        return view;
    }

    @Override
    protected String getScreenName() {
        return "FilterList";
    }

    @Override
    public final void setAdapter(FilterItemListAdapter adapter) {
        // The adapter also handles row taps.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
    }

    @Override
    public final void setSearchText(String searchText) {
        titleView.setText(searchText);
    }

    @Override
    public final void setLoading(boolean loading) {
        // The loading state is shown through the select-all check mark.
        selectAllView.setChecked(loading);
    }

    @Override
    public final void setApplyEnabled(boolean enabled) {
        applyButton.setEnabled(enabled);
    }
}
