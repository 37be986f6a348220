/*
 * Shows one RadioTextView for each label of a SingleSelectItemDelegate. The labels are loaded once
 * in the constructor, and at each bind the delegate sets the title and checked state. A click is
 * passed to the delegate to update its selection, and the list is then redrawn so the check marks
 * follow it.
 */
package com.rallavia.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.rallavia.common.ui.custom.RadioTextView;

public class RadioTextArrayAdapter extends FilterItemListAdapter {

    private final SingleSelectItemDelegate mRadioItemsDelegate;

    public RadioTextArrayAdapter(Context context, SingleSelectItemDelegate delegate) {
        super(context, 0);
        mRadioItemsDelegate = delegate;

        Object[] items = delegate.getItems();
        // getItems on this delegate also seeds its selection with the field's current value, so
        // the first drawing already shows that value checked.
        addAll(items);
    }

    @Override
    public ListItemsDelegate getDelegate() {
        return mRadioItemsDelegate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RadioTextView view;

        if (convertView != null) {
            // Recycled views are cast without checking, since this adapter only ever creates
            // RadioTextView rows.
            view = (RadioTextView) convertView;
        } else {
            view = RadioTextView.createView(getContext());
        }

        //bind the delegate to the view
        mRadioItemsDelegate.bindRadioTextView(position, view);

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public void setDataSet(Object[] items) {
        // Not being used by this class
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //let the delegate decide what to do with item selection
        mRadioItemsDelegate.onItemSelected(position, id);
        // The checked state is computed only at bind time, so a full refresh is needed for the old
        // row to uncheck and the new one to check.
        notifyDataSetChanged();
    }
}
