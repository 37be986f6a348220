/*
 * Single-choice row with two appearances, chosen from the field's appearance. A normal row shows
 * the label and the current choice, and a tap hands the field to the v2 selection screen through a
 * static delegate. An inline field instead uses an embedded LimitedItemsList in single mode, given
 * the field, with no row listener. The inline flag is set during layout choice and read later by
 * inflate, setField and subclasses.
 */
package com.rallavia.common.ui.viewholder.v2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.filters.v2.Field;
import com.rallavia.common.filters.v2.Field.Appearance;
import com.rallavia.common.filters.v2.Field.Item;
import com.rallavia.common.ui.activity.v2.FilterListSelectionActivity;
import com.rallavia.common.ui.adapter.v2.SingleSelectItemDelegate;
import com.rallavia.common.ui.custom.LimitedItemsList;
import com.rallavia.transport.R;

public class SingleSelectItemHolder extends FilterItemHolder {
	public static SingleSelectItemDelegate delegate;
	protected boolean inline = false;
	protected LimitedItemsList limitedList;

	@Override
	protected final int getLayoutResId(Field field) {
        // Reset first so a field that is not INLINE gets the normal layout. This runs inside
        // inflate, before inflate reads the flag.
        inline = false;
        if (field.getFieldAppearance() == Appearance.INLINE) {
            inline = true;
        }
		return inline? R.layout.item_filter_inline_multiselect : R.layout.item_filter_multiselect;
	}

	@Override
	protected final void inflate(Context context, Field field) {
		super.inflate(context, field);
        // Inline rows get no row listener, so onClick is not wired for them.
        if (!inline) {
            getView().setOnClickListener(this);
        }
	}

	@Override
	public void setField(Field field) {
		super.setField(field);
        if(!inline) {
            ((TextView) getView().findViewById(android.R.id.title)).setText(getField().label);
            ((TextView) getView().findViewById(android.R.id.text1)).setText(getValueLabel(field));
        } else {
            // limitedList is assigned only on this inline path and stays null for normal rows.
            limitedList = (LimitedItemsList) getView().findViewById(R.id.limited_list);
			// Single select mode; MultiSelectItemHolder changes it to multiselect after this method
			// returns.
			limitedList.setMode(LimitedItemsList.MODE_SINGLE);
            limitedList.setTitle(getField().label);
            limitedList.setField(getField());
        }
	}

	/**
	 * The value is resolved as the field value, then the default value. The first item whose value
	 * matches it, ignoring case, supplies the label, e.g. "a" matches item value "A". With no
	 * value or no match, None remains.
	 */
	protected String getValueLabel(Field field) {
		String label = BaseApplication.getInstance().getBaseContext()
				.getString(R.string.none);
		String value = null;
		if (!TextUtils.isEmpty(field.value))
			value = field.value;
		else if (!TextUtils.isEmpty(field.defaultValue))
			value = field.defaultValue;

		if (value != null)
			for (Item item : field.items) {
				if (value.equalsIgnoreCase(item.value)) {
					label = item.label;
					break;
				}
			}
		return label;
	}

	@Override
	public void onClick(View v) {
		// Static, so each tap replaces the field stored by the previous one.
		delegate = new SingleSelectItemDelegate(getField());

		FilterListSelectionActivity.launchWithFieldType("radiogroup");
	}
}
