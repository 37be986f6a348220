/*
 * Base for filter rows. A static factory picks the holder class from the field's type name,
 * creates it reflectively, then calls initialize and setField in that order, so a subclass's
 * setField can rely on the view already being inflated. By default initialize only inflates the
 * layout named by getLayoutResId, and the inflater is created once per holder and reused.
 * Reflection failures are printed and give a null holder.
 */
package com.rallavia.common.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rallavia.common.filters.Field;
import com.rallavia.common.filters.Field.Type;

import java.util.HashMap;

public abstract class FilterItemHolder implements View.OnClickListener {
    protected View view;
    private Field field;
    private LayoutInflater inflater;

    public static FilterItemHolder createHolder(Context context, Field field,
                                                HashMap<String, Field> fields)
            throws IllegalArgumentException {
        FilterItemHolder holder = null;
        // A type name that matches no Type constant makes valueOf throw IllegalArgumentException,
        // which reaches the caller.
        Type type = Type.valueOf(field.type);
        try {
            // Each holder class needs an accessible no-argument constructor; otherwise the
            // exception is caught below and null is returned.
            holder = type.clazz.newInstance();
            holder.initialize(context, field, fields);
            holder.setField(field);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return holder;
    }

    protected abstract int getLayoutResId();

    protected void inflate(Context context) {
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the owner attaches the view itself, as GroupHolder does with
        // addView.
        view = inflater.inflate(getLayoutResId(), null);
    }

    protected void initialize(Context context, Field field, HashMap<String, Field> fields) {
        inflate(context);
    }

    public void setField(Field field) {
        this.field = field;
    }

    public final Field getField() {
        return field;
    }

    public final View getView() {
        return view;
    }

}
