/*
 * Shows a multi-select field's summary, reusing the parent's layout and setField. A tap stores the
 * field in this class's static delegate and launches the list selection screen with "multiselect".
 */
package com.rallavia.common.ui.viewholder;

import android.view.View;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.filters.Field;
import com.rallavia.common.filters.Item;
import com.rallavia.common.ui.activity.FilterListSelectionActivity;
import com.rallavia.common.ui.adapter.MultiSelectItemDelegate;
import com.rallavia.transport.R;

import java.util.Arrays;
import java.util.List;

/**
 * Multi-select row; on click it sets its own static delegate, which hides the parent's.
 */
public class MultiSelectItemHolder extends SingleSelectItemHolder {
    public static MultiSelectItemDelegate delegate;

    @Override
    protected final String getValueLabel(Field field) {
        String label;
        // All is chosen only when a non-null values array has as many entries as there are items,
        // e.g. 3 of 3. A null or empty array falls to None.
        if (field.values != null && field.values.length == field.items.length) {
            label = BaseApplication.getInstance().getBaseContext().getString(R.string.all);
        } else if (field.values == null || field.values.length == 0) {
            label = BaseApplication.getInstance().getBaseContext().getString(R.string.none);
        } else {
            // Labels are joined in item order, not selection order. For example, items A, B, C
            // with values [C, A] give "A, C". A value that matches no item adds nothing.
            List<String> selectValues = Arrays.asList(field.values);
            StringBuffer sb = new StringBuffer();
            for (Item item : field.items) {
                // The separator depends only on whether anything has been appended yet, so the
                // text never starts with a comma.
                String separator = sb.toString().equals("") ? "" : ", ";
                if (selectValues.contains(item.value))
                    sb.append(separator).append(item.label);
            }
            label = sb.toString();
        }

        return label;
    }

    @Override
    public void onClick(View v) {

        delegate = new MultiSelectItemDelegate(getField());
        FilterListSelectionActivity.launch("multiselect");
    }
}
