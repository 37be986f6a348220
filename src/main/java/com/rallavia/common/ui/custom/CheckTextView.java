/*
 * Row view pairing a title with a check box, where the checked state and toggling are delegated to
 * the box. Instances are meant to come from inflating its row layout.
 */
package com.rallavia.common.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallavia.transport.R;

public class CheckTextView extends RelativeLayout implements Checkable {
	private TextView titleView;
	private CheckBox checkBox;

	public static CheckTextView create(Context context) {
		// The layout's root element must be a CheckTextView for this cast to succeed.
		return (CheckTextView) View.inflate(context, R.layout.item_list_dialog, null);
	}

	public CheckTextView(Context context) {
		super(context);
	}

	public CheckTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public final CharSequence getText() {
		return titleView.getText();
	}

	public final void setText(CharSequence text) {
		titleView.setText(text);
	}

	@Override
	public boolean isChecked() {
		return checkBox.isChecked();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The child views are found only here, so the text and checked methods need an instance
		// built by inflation.
		titleView = (TextView) findViewById(R.id.item_title);
		checkBox = (CheckBox) findViewById(R.id.checkbox);
	}

	@Override
	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	@Override
	public void toggle() {
		checkBox.toggle();
	}
}
