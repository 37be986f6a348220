/*
 * Drives a filter selection list. setItemDelegate picks a radio or checkbox adapter from the
 * delegate type, gives it to the view and registers an observer. After that, each data-set change
 * updates the view's loading and apply-enabled state from the delegate. loadFilterItems and
 * applySelection only work after setItemDelegate, because they use the adapter and the listener it
 * sets.
 */
package com.rallavia.common.presenter;

import android.database.DataSetObserver;
import android.text.TextUtils;

import com.rallavia.common.interfaces.IFilterListSelectionFragment;
import com.rallavia.common.interfaces.IFilterListSelectionFragmentPresenter;
import com.rallavia.common.ui.adapter.CheckTextArrayAdapter;
import com.rallavia.common.ui.adapter.FilterItemListAdapter;
import com.rallavia.common.ui.adapter.MultiSelectItemDelegate;
import com.rallavia.common.ui.adapter.RadioTextArrayAdapter;
import com.rallavia.common.ui.adapter.SingleSelectItemDelegate;
import com.rallavia.common.ui.custom.dialog.StyledDialogListener;
import com.rallavia.common.ui.dialog.FilterItemDelegate;

public class FilterListSelectionFragmentPresenter implements IFilterListSelectionFragmentPresenter {

    private StyledDialogListener dialogListener;

    IFilterListSelectionFragment view;
    FilterItemListAdapter adapter;

    public FilterListSelectionFragmentPresenter(IFilterListSelectionFragment view){
        this.view = view;
    }

    @Override
    public final void loadFilterItems() {
        // Requires setItemDelegate to have run, because adapter is null until then.
        adapter.getDelegate().selectAll();
        // This triggers dataSetObserver, which refreshes the loading and apply-enabled state.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void setItemDelegate(FilterItemDelegate delegate) {
        // A null delegate is ignored, and any earlier adapter and listener stay in place.
        if (delegate != null ) {

            if( delegate instanceof SingleSelectItemDelegate) {
                adapter = new RadioTextArrayAdapter(view.getContext(), (SingleSelectItemDelegate)delegate);
            } else if ( delegate instanceof MultiSelectItemDelegate ) {
                adapter = new CheckTextArrayAdapter( view.getContext(), (MultiSelectItemDelegate)delegate );
            } else {
                // An unsupported type is rejected before any view state changes, but the adapter
                // field has already been left unchanged.
                throw new IllegalArgumentException("Can't create adapter for type: " + delegate.getClass().getSimpleName() );
            }

            if( delegate.getField() != null ) {
                // A null or empty label sets the search text to an empty string.
                final String label = TextUtils.isEmpty(delegate.getField().label) ? "" : delegate.getField().label;
                view.setSearchText( label );
            }

            dialogListener = delegate;
            view.setAdapter(adapter);
            adapter.registerDataSetObserver(dataSetObserver);
            // At the start, loading mirrors allSelected, and apply stays disabled until the
            // delegate reports a change.
            view.setLoading(adapter.getDelegate().allSelected());
            view.setApplyEnabled(false);
        }
    }

    @Override
    public final void applySelection() {
        // Requires setItemDelegate first. The delegate itself is the listener and receives a null
        // argument.
        dialogListener.onDialogActionClick(null);
    }

    /**
     * Reads the presenter's current adapter field, not the adapter it was registered on.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver(){
        @Override
        public void onChanged() {
            super.onChanged();
            view.setLoading(adapter.getDelegate().allSelected());
            view.setApplyEnabled(adapter.getDelegate().hasChanged());
        }
    };
}
