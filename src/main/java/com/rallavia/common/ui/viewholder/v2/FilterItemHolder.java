/*
 * Base for v2 filter rows. The factory takes the holder class straight from the field's FieldType
 * and instantiates it reflectively. It then runs initialize, which inflates the layout, stores
 * showLabel and calls setField, so a subclass sees both the view and the flag when setField runs.
 * Reflection failures are printed and give a null holder.
 */
package com.rallavia.common.ui.viewholder.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rallavia.common.filters.v2.Field;
import com.rallavia.common.filters.v2.Field.FieldType;

import java.util.HashMap;

public abstract class FilterItemHolder implements View.OnClickListener {
    protected View view;
    protected Field field;
    /**
     * Defaults to true; the factory overwrites it before calling setField.
     */
    protected boolean showLabel = true;
    private LayoutInflater inflater;

    /**
     * Factory method to find the right class based on field type.
     */
    public static FilterItemHolder createHolder(Context context, Field field,
                                                HashMap<String, Field> fields, boolean showLabel) {
        FilterItemHolder holder = null;
        FieldType type = field.type;
        try {
            holder = type.clazz.newInstance();
            holder.initialize(context, field, fields);
            holder.showLabel = showLabel;
            holder.setField(field);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return holder;
    }

    /**
     * Receives the field so a subclass can choose a layout per field. It is called from inflate
     * before setField has stored the field, so getField is still null here.
     */
    protected abstract int getLayoutResId(Field field);

    public final Field getField() {
        return field;
    }

    protected void inflate(Context context, Field field) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Inflated with no parent, so the owner adds the view to its own container.
        view = inflater.inflate(getLayoutResId(field), null);
    }

    protected void initialize(Context context, Field field, HashMap<String, Field> fields) {
        inflate(context, field);
    }

    public final View getView() {
        return view;
    }

    public void setField(Field field) {
        this.field = field;
    }

}
