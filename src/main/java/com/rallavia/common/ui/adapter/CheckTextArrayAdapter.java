/*
 * Fills the underlying ArrayAdapter with the delegate's labels at construction and draws each row
 * as a CheckTextView that the delegate binds by position. A tap is passed to the delegate, and
 * then the list is redrawn so the check marks follow the new selection.
 */
package com.rallavia.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.rallavia.common.ui.custom.CheckTextView;

/**
 * Multi-select list of check rows. Rows, checked state and selection handling all come from the
 * delegate.
 */
public class CheckTextArrayAdapter extends FilterItemListAdapter {

    private final CheckedItemsDelegate mCheckedItemsDelegate;

    public CheckTextArrayAdapter(Context context, CheckedItemsDelegate delegate) {
        // Resource id 0 is never inflated because getView builds its own rows.
        super(context, 0);
        mCheckedItemsDelegate = delegate;
        // Runs after the field is set, so the delegate must already be non-null here.
        addAll(mCheckedItemsDelegate.getItems());
    }

    @Override
    public ListItemsDelegate getDelegate() {
        return mCheckedItemsDelegate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckTextView item;
        if (convertView != null) {
            // The cast holds only because every row this adapter creates is a CheckTextView.
            item = (CheckTextView) convertView;
        } else {
            item = CheckTextView.create(getContext());
        }
        mCheckedItemsDelegate.bindCheckTextView(position, item);
        return item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mCheckedItemsDelegate.onItemSelected(position, id);
        // Redrawing after the delegate changes its selection makes each visible row rebind its
        // checked state.
        notifyDataSetChanged();
    }

    @Override
    public void setDataSet(Object[] items) {
        // Clearing first keeps the old labels from staying in front of the new ones.
        clear();
        addAll(items);
        notifyDataSetChanged();
    }
}
