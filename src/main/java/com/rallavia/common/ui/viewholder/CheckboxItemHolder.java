package com.rallavia.common.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.filters.Field;
import com.rallavia.transport.R;

/**
 * Row holder for a checkbox filter field; the whole row is the click target.
 */
public class CheckboxItemHolder extends FilterItemHolder {
    @Override
    protected final int getLayoutResId() {
        return R.layout.item_filter_checkbox;
    }

    @Override
    protected final void inflate(Context context) {
        super.inflate(context);
        getView().setOnClickListener(this);
    }

    @Override
    public final void setField(Field field) {
        super.setField(field);
        ((TextView) getView().findViewById(android.R.id.title)).setText(String.valueOf(getField().label));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction("com.rallavia.common.filter.update");
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }
}
