/*
 * Builds a card for a group field. Its child keys are looked up in the shared field map, each
 * child gets its own holder from the factory, and that holder's view is appended to the card's
 * item container. A child of type "action" named "resetAll" also reveals the card's reset link.
 * Tapping that link resets every recorded child and broadcasts a local filter-update intent.
 */
package com.rallavia.common.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.filters.Field;
import com.rallavia.transport.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupHolder extends FilterItemHolder {
    private List<Field> fields = new ArrayList<Field>();

    @Override
    protected final int getLayoutResId() {
        return R.layout.filter_card;
    }

    @Override
    protected final void initialize(Context context, Field field, HashMap<String, Field> fieldMap) {
        super.inflate(context);
        LinearLayout itemsContainer = (LinearLayout) view.findViewById(R.id.filter_items);
        for (String fieldKey : field.fields) {
            try {
                // A key missing from the map gives null, so the type check throws and the empty
                // catch below skips that child.
                Field it = fieldMap.get(fieldKey);
                if (it.type.equals("action") && it.name.equals("resetAll")) {
                    View textView = view.findViewById(R.id.reset_all_textview);
                    textView.setVisibility(View.VISIBLE);
                    textView.setOnClickListener(this);
                }
                // The child is recorded before its holder is built, so the reset link still resets
                // it even if building its view fails.
                fields.add(it);
                FilterItemHolder holder = FilterItemHolder.createHolder(context, it, fieldMap);
                itemsContainer.addView(holder.getView());
            } catch (NullPointerException e) {
            }
        }
    }

    @Override
    public final void setField(Field field) {
        super.setField(field);
        ((TextView) getView().findViewById(R.id.filter_label)).setText(getField().label);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reset_all_textview) {
            // Every recorded child is reset, including the resetAll action field itself, and one
            // update intent is sent per child.
            for (Field field : fields) {
                field.reset();
                Intent intent = new Intent().setAction("com.rallavia.common.filter.update");
                LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
            }
        }
    }
}
