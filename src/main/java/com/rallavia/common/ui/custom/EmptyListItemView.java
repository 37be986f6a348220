/*
 * Empty-list placeholder with a title and a message, which inflates its own children in every
 * constructor. The setters return the view for chaining.
 */
package com.rallavia.common.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavia.transport.R;

public class EmptyListItemView extends LinearLayout {

	private TextView textView;
	private TextView titleView;

	public EmptyListItemView(Context context) {
		super(context);
		inflateLayout();
	}

	public EmptyListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
	}

	public EmptyListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflateLayout();
	}

	private void inflateLayout(){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// The layout is inflated into this view, so the look-ups below find the children straight
		// away.
		inflater.inflate(R.layout.empty_list_item_view, this);
		textView = (TextView) findViewById(R.id.text);
		titleView = (TextView) findViewById(R.id.title);
	}

	final public EmptyListItemView setText(CharSequence text){
		textView.setText(text);
		return this;
	}

	final public EmptyListItemView setTitle(String title){
		titleView.setText(title);
		return this;
	}
	@Override
	protected void onFinishInflate () {
		super.onFinishInflate();

		// When the view is declared in XML, both texts start empty whatever the layout file holds.
		setText("");
		setTitle("");
	}
}
