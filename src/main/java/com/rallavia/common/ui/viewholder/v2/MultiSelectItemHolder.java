/*
 * Multi-select variant of the v2 single-select row. In the inline appearance it reuses the
 * parent's embedded list and switches it to multiselect mode. Otherwise it shows a count summary,
 * and a tap stores the field in this class's static delegate and launches the v2 selection screen
 * with "multiselect". The parent's row listener, set in inflate for non-inline fields, calls this
 * class's onClick.
 */
package com.rallavia.common.ui.viewholder.v2;

import android.view.View;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.filters.v2.Field;
import com.rallavia.common.ui.activity.v2.FilterListSelectionActivity;
import com.rallavia.common.ui.adapter.v2.MultiSelectItemDelegate;
import com.rallavia.common.ui.custom.LimitedItemsList;
import com.rallavia.transport.R;

public class MultiSelectItemHolder extends SingleSelectItemHolder {
    public static MultiSelectItemDelegate delegate;

    @Override
    public final void setField(Field field) {
        // Must run first: the parent assigns limitedList and sets single-select mode, which is
        // then replaced here.
        super.setField(field);
        // inline lists switch to multiselect instead of the parent's single-select mode
        if (inline) {
            limitedList.setMode(LimitedItemsList.MODE_MULTISELECT);
        }
    }

    @Override
    protected final String getValueLabel(Field field) {
        StringBuffer sb = new StringBuffer();
        // Cases in order: no values gives None, as many values as items gives All, and anything
        // else gives a count. For example, 2 of 5 selected shows "2 " followed by the
        // filter_selected string.
        if (field.values == null || field.values.size() == 0) {
            sb.append(BaseApplication.getInstance().getBaseContext().getString(R.string.none));
        } else {
            if (field.values != null && field.values.size() == field.items.size()) {
                sb.append(BaseApplication.getInstance().getBaseContext().getString(R.string.all));
            } else {
                sb.append(field.values.size());
                sb.append(" ");
                // This string comes from the row view's context, while None and All come from the
                // application context.
                sb.append(getView().getContext().getResources().getString(R.string.filter_selected));
            }
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {

        delegate = new MultiSelectItemDelegate(getField());
        FilterListSelectionActivity.launchWithFieldType("multiselect");
    }
}
