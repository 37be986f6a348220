/*
 * List adapter that shows a single-choice delegate's option labels as radio rows. Each row's
 * checked state comes from the delegate, and clicks are passed back to it before the list redraws.
 */
package com.rallavia.common.ui.adapter.v2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.rallavia.common.ui.adapter.FilterItemListAdapter;
import com.rallavia.common.ui.adapter.ListItemsDelegate;
import com.rallavia.common.ui.custom.RadioTextView;

public class RadioTextArrayAdapter extends FilterItemListAdapter {

	private final SingleSelectItemDelegate mRadioItemsDelegate;

	public RadioTextArrayAdapter(Context context, SingleSelectItemDelegate radioItemsDelegate) {
		super(context, 0);
		mRadioItemsDelegate = radioItemsDelegate;
		// getItems also rebuilds the delegate's display order and selection, so adapter position i
		// and the delegate's displayed item i refer to the same option.
		addAll(mRadioItemsDelegate.getItems());
	}

	@Override
	public ListItemsDelegate getDelegate() {
		return mRadioItemsDelegate;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RadioTextView item;
		// Recycled rows are taken to be radio rows built by this adapter.
		if(convertView != null){
			item = (RadioTextView) convertView;
		}else{
			item = RadioTextView.createView(getContext());
		}
		mRadioItemsDelegate.bindRadioTextView(position, item);
		return item;
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		mRadioItemsDelegate.onItemSelected(position, id);
		// Redraw every row so the previously checked radio is cleared.
		notifyDataSetChanged();
	}

	@Override
	public void setDataSet(Object[] items){
		clear();
		addAll(items);
		notifyDataSetChanged();
	}
}
