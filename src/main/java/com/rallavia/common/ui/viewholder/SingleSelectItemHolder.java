/*
 * Shows a filter row with the field's label and the label of its current choice. A tap anywhere on
 * the row stores the field in a static delegate and launches the list selection screen with
 * "radiogroup". The click listener is attached in inflate, so it is in place before the factory
 * calls setField.
 */
package com.rallavia.common.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.filters.Field;
import com.rallavia.common.filters.Item;
import com.rallavia.common.ui.activity.FilterListSelectionActivity;
import com.rallavia.common.ui.adapter.SingleSelectItemDelegate;
import com.rallavia.transport.R;

public class SingleSelectItemHolder extends FilterItemHolder {
    public static SingleSelectItemDelegate delegate;

    @Override
    protected final int getLayoutResId() {
        return R.layout.item_filter_multiselect;
    }

    @Override
    protected final void inflate(Context context) {
        super.inflate(context);
        getView().setOnClickListener(this);
    }

    @Override
    public final void setField(Field field) {
        super.setField(field);
        ((TextView) getView().findViewById(android.R.id.title)).setText(getField().label);
        ((TextView) getView().findViewById(android.R.id.text1)).setText(getValueLabel(field));
    }

    protected String getValueLabel(Field field) {
        // The value is resolved as the field value, then the default value, then nothing. The
        // first item whose value matches it, ignoring case, supplies the label, e.g. default "a"
        // matches item value "A". With no match, None remains.
        String label = BaseApplication.getInstance().getBaseContext().getString(R.string.none);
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
        // The delegate is static, so it holds only the most recently tapped field.
        delegate = new SingleSelectItemDelegate(getField());
        FilterListSelectionActivity.launch("radiogroup");
    }
}
