/*
 * Shows a v2 field's label in the item_filter_label layout, with no value display and no selection
 * behaviour.
 */
package com.rallavia.common.ui.viewholder.v2;

import android.view.View;

import com.rallavia.common.filters.v2.Field;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.transport.R;

/**
 * Similar to {@link SingleSelectItemHolder} but does not set taps listener
 */
public class LabelItemHolder extends FilterItemHolder {
	@Override
	protected final int getLayoutResId(Field field) {
		return R.layout.item_filter_label;
	}

	@Override
	public final void setField(Field field) {
		super.setField(field);
		((StyledTextView) getView().findViewById(android.R.id.title))
				.setText(String.valueOf(getField().label));
	}

	@Override
	public void onClick(View v) {

	}
}
