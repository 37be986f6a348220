/*
 * Checkbox row for the v2 filter model. Only the toggle button reacts to taps: it writes "true" or
 * "false" into the field's value and posts an UPDATE FilterEvent on the default EventBus. setField
 * shows the label and sets the toggle from the stored value. No row listener is set and onClick is
 * empty.
 */
package com.rallavia.common.ui.viewholder.v2;

import android.content.Context;
import android.view.View;

import com.rallavia.common.events.FilterEvent;
import com.rallavia.common.events.FilterEvent.Action;
import com.rallavia.common.filters.v2.Field;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.ui.custom.StyledToggleButton;
import com.rallavia.common.ui.custom.StyledToggleButton.onToggleClicklistener;
import com.rallavia.transport.R;

import de.greenrobot.event.EventBus;

public class CheckboxItemHolder extends FilterItemHolder implements onToggleClicklistener {
    @Override
    protected final int getLayoutResId(Field field) {
        return R.layout.item_filter_checkbox;
    }

    @Override
    protected final void inflate(Context context, Field field) {
        super.inflate(context, field);
        StyledToggleButton box = (StyledToggleButton) getView().findViewById(android.R.id.checkbox);
        box.setOnToggleClickListener(this);
    }

    @Override
    public final void onToggle(boolean isOn) {
        // The value follows the state the toggle reports rather than flipping the old value, so
        // the field and the button stay in step.
        getField().value = String.valueOf(isOn);
        FilterEvent event = new FilterEvent();
        event.action = Action.UPDATE;
        EventBus.getDefault().post(event);

    }

    @Override
    public final void setField(Field field) {
        super.setField(field);
        ((StyledTextView) getView().findViewById(android.R.id.title)).setText(String.valueOf(getField().label));
        Field field2 = getField();
        boolean active = false;
        // Only the exact string "true" turns the toggle on. Null, "false" or "TRUE" leave it off.
        if (field2.value != null && field2.value.equals("true"))
            active = true;
        ((StyledToggleButton) getView().findViewById(android.R.id.checkbox)).setToggled(active);
    }

    @Override
    public void onClick(View v) {

    }

}
