/*
 * Free-text filter row. setField fills the edit box from the field's value, falling back to the
 * default value and then to empty text. Every edit writes the whole current text back into the
 * field's value. No update event is posted.
 */
package com.rallavia.common.ui.viewholder.v2;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.rallavia.common.filters.v2.Field;
import com.rallavia.transport.R;

public class TextItemHolder extends FilterItemHolder implements TextWatcher {
    @Override
    protected final int getLayoutResId(Field field) {
        return R.layout.item_filter_text;
    }

    @Override
    protected final void inflate(Context context, Field field) {
        super.inflate(context, field);
        ((EditText) getView().findViewById(android.R.id.edit)).addTextChangedListener(this);
    }

    @Override
    public final void setField(Field field) {
        super.setField(field);
        EditText edit = ((EditText) getView().findViewById(android.R.id.edit));
        Field field2 = getField();
        String value = field2.value;
        if (TextUtils.isEmpty(value))
            value = TextUtils.isEmpty(field2.defaultValue) ? "" : field2.defaultValue;
        // The watcher is already attached, so setText writes the shown text back into the value.
        // For example, an empty value with default "x" leaves the value "x".
        edit.setText(value);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stores the text on every change, including empty text, so clearing the box sets the
        // value to "".
        this.getField().value = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
