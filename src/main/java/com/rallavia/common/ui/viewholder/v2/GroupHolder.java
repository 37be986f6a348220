/*
 * Card for a v2 group field. initialize builds a holder for each child through the factory, with
 * labels shown, appends each view to the card container and remembers the holder for that child.
 * refreshChildren later pushes each child field back into its holder, descending into nested
 * groups, so the card redraws from the model without rebuilding. setField shows or hides the card
 * title according to showLabel.
 */
package com.rallavia.common.ui.viewholder.v2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavia.common.events.FilterEvent;
import com.rallavia.common.events.FilterEvent.Action;
import com.rallavia.common.filters.v2.Field;
import com.rallavia.transport.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupHolder extends FilterItemHolder {
    private List<Field> children = new ArrayList<Field>();
    /**
     * Keyed by the Field objects, so lookups rely on Field's equals and hashCode to find the same
     * children again in refreshChildren.
     */
    private HashMap<Field, FilterItemHolder> holders = new HashMap<Field, FilterItemHolder>();

    @Override
    protected final int getLayoutResId(Field field) {
        return R.layout.filter_card;
    }

    @Override
    protected final void initialize(Context context, Field field, HashMap<String, Field> fields) {
        super.inflate(context, field);
        LinearLayout itemsContainer = (LinearLayout) view.findViewById(R.id.filter_items);
        for (Field child : field.children) {
            try {
                // The child is listed before its holder is built, so onClick still resets it even
                // if building its view fails.
                children.add(child);
                FilterItemHolder holder = FilterItemHolder.createHolder(context, child, fields, true);

                itemsContainer.addView(holder.getView());
                // For equal children only the first holder is kept, so a later duplicate is shown
                // but not refreshed.
                if (holders.get(child) == null)
                    holders.put(child, holder);

            } catch (NullPointerException e) {
            }
        }
    }

    @Override
    public final void setField(Field field) {
        super.setField(field);
        if (showLabel) {
            TextView label = (TextView) getView().findViewById(R.id.filter_label);
            label.setVisibility(View.VISIBLE);
            label.setText(getField().label);
        }
        else
            ((TextView) getView().findViewById(R.id.filter_label)).setVisibility(View.GONE);

    }

    public final void refreshChildren(){
        // Walks the stored field's current children and skips any child without a holder.
        for (Field child : field.children) {
            try {
                FilterItemHolder holder = holders.get(child);
                if(holder != null)
                    holder.setField(child);
                // Nested groups refresh recursively, so one call on the outermost card updates the
                // whole tree.
                if(holder instanceof GroupHolder)
                    ((GroupHolder) holder).refreshChildren();
            } catch (NullPointerException e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Resets every child and posts one UPDATE event per child.
        if (v.getId() == R.id.reset_all_textview) {
            for (Field field : children) {
                field.reset();
                FilterEvent event = new FilterEvent();
                event.action = Action.UPDATE;
                EventBus.getDefault().post(event);
            }
        }
    }

}
