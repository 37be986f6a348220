package com.rallavia.common.ui.adapter;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * List adapter of filter item labels; a row tap goes to the adapter, which hands it to its
 * delegate.
 */
public abstract class FilterItemListAdapter extends ArrayAdapter<Object> implements AdapterView.OnItemClickListener {

    public FilterItemListAdapter(Context context, int resource) {
        super(context, resource);
    }

    public abstract ListItemsDelegate getDelegate();

    /**
     * Replaces the shown labels.
     */
    public abstract void setDataSet(Object[] items);
}
