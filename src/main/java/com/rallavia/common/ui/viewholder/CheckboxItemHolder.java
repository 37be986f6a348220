package com.rallavia.common.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.filters.Field;
import com.rallavia.common.ui.custom.StyledToggleButton;
import com.rallavia.common.ui.custom.StyledToggleButton.onToggleClicklistener;
import com.rallavia.transport.R;

/**
 * Row holder for a checkbox filter field; the whole row is the click target, and each tap flips the
 * field's value between "true" and "false".
 */
public class CheckboxItemHolder extends FilterItemHolder implements onToggleClicklistener {
    @Override
    protected final int getLayoutResId() {
        return R.layout.item_filter_checkbox;
    }

    @Override
    protected final void inflate(Context context) {
        super.inflate(context);
        getView().setOnClickListener(this);
        ((StyledToggleButton) getView().findViewById(android.R.id.checkbox)).setOnToggleClickListener(this);
    }

    /**
     * A tap on the toggle itself counts as a tap on the row.
     */
    @Override
    public final void onToggle(boolean isOn) {
        onClick(getView());
    }

    @Override
    public final void setField(Field field) {
        super.setField(field);
        ((TextView) getView().findViewById(android.R.id.title)).setText(String.valueOf(getField().label));
        ((StyledToggleButton) getView().findViewById(android.R.id.checkbox)).setToggled("true".equals(getField().value));
    }

    @Override
    public void onClick(View v) {
        getField().value = String.valueOf(!"true".equals(getField().value));
        Intent intent = new Intent();
        intent.setAction("com.rallavia.common.filter.update");
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }
}
