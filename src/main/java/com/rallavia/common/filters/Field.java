/*
 * Describes one filter field and its value state, with three merges: overwriteFrom copies each
 * non-null source attribute, overwriteOnlyValues copies only value and values, and underwriteFrom
 * fills only attributes still null here. The nested Type enum binds each field kind to the view
 * holder class that displays it and decides whether a field sits at its default. For most kinds
 * hasChanged is the negation of isDefault, but hidden reports false for both.
 */
package com.rallavia.common.filters;

import com.rallavia.common.ui.viewholder.CheckboxItemHolder;
import com.rallavia.common.ui.viewholder.FilterItemHolder;
import com.rallavia.common.ui.viewholder.GroupHolder;
import com.rallavia.common.ui.viewholder.MultiSelectItemHolder;
import com.rallavia.common.ui.viewholder.SingleSelectItemHolder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Defines the structure of fields and also individual field state changes.
 */
public class Field {

    public String type;

    public String label;

    public String name;

    public Data data;

    // Names of the fields that belong to a group
    public String[] fields;

    public String value;

    public String defaultValue;

    // specifies that fields should reset to the default values
    public Boolean resetAll;

    public Item[] items;

    /** Current state of values for multiselect field type */
    public String[] values;

    /** Default values for multiselect */
    public String[] defaultValues;

    /** Use to overwrite every attribute that is set on the source */
    public void overwriteFrom(Field source) {
        // A null source attribute never clears the one here, so a partial source only patches what
        // it sets; arrays and the Data object are assigned by reference, not copied.
        if (source.type != null)
            this.type = source.type;

        if (source.label != null)
            this.label = source.label;

        if (source.name != null)
            this.name = source.name;

        if (source.data != null)
            this.data = source.data;

        if (source.fields != null)
            this.fields = source.fields;

        if (source.value != null)
            this.value = source.value;

        if (source.defaultValue != null)
            this.defaultValue = source.defaultValue;

        if (source.resetAll != null)
            this.resetAll = source.resetAll;

        if (source.items != null)
            this.items = source.items;

        if (source.values != null)
            this.values = source.values;

        if (source.defaultValues != null)
            this.defaultValues = source.defaultValues;
    }

    /** Use to overwrite value fields: value and values */
    public void overwriteOnlyValues(Field source) {
        if (source.value != null)
            this.value = source.value;

        if (source.values != null)
            this.values = source.values;
    }

    /** Fills in the attributes that are not set yet from the source */
    public void underwriteFrom(Field source) {
        // Attributes already set here win over the source; a source attribute that is also null
        // leaves this one null.
        if (this.type == null)
            this.type = source.type;

        if (this.label == null)
            this.label = source.label;

        if (this.name == null)
            this.name = source.name;

        if (this.data == null)
            this.data = source.data;

        if (this.fields == null)
            this.fields = source.fields;

        if (this.value == null)
            this.value = source.value;

        if (this.defaultValue == null)
            this.defaultValue = source.defaultValue;

        if (this.resetAll == null)
            this.resetAll = source.resetAll;

        if (this.items == null)
            this.items = source.items;

        if (this.values == null)
            this.values = source.values;

        if (this.defaultValues == null)
            this.defaultValues = source.defaultValues;
    }

    public void reset() {
        // defaultValue takes priority: a field with both defaults only resets value, and a field
        // with neither default is left unchanged.
        if (this.defaultValue != null) {
            this.value = new String(this.defaultValue);
        } else if (this.defaultValues != null){
            this.values = Arrays.copyOf(this.defaultValues,
                    this.defaultValues.length);
        }
    }

    /**
     * Field types, each bound to the view holder class that displays it.
     */
    public static enum Type {

        checkbox(CheckboxItemHolder.class) {
            @Override
            public final boolean isDefault(Field type) {
                // A null value is never default, even when defaultValue is also null; the
                // comparison is case-sensitive.
                return type.value != null && type.value.equals(type.defaultValue);
            }
        },
        multiselect(MultiSelectItemHolder.class) {
            @Override
            public final boolean isDefault(Field type) {
                // Either array being null gives false. With equal lengths the arrays are compared
                // as sets, so values {b,a} against defaults {a,b} is default, while {a,a} against
                // {a,b} gives {a} versus {a,b} and is not.
                final boolean valuesExist = ((type.values != null) && (type.defaultValues != null));
                final boolean sameSize = valuesExist && (type.values.length == type.defaultValues.length);

                if (valuesExist && sameSize) {
                    final Set<String> aSet = new HashSet<>();
                    aSet.addAll(Arrays.asList(type.values));

                    final Set<String> bSet = new HashSet<>();
                    bSet.addAll(Arrays.asList(type.defaultValues));

                    return aSet.equals(bSet);
                } else {
                    return false;
                }
            }
        },
        /**
         * group and action keep the base isDefault of true, so hasChanged reports them as
         * unchanged.
         */
        group(GroupHolder.class),
        hidden(null) {
            @Override
            public final boolean hasChanged(Field type) {
                return false;
            }

            @Override
            public final boolean isDefault(Field type) {
                return false;
            }
        },
        action(null),
        radiogroup(SingleSelectItemHolder.class) {
            @Override
            public final boolean isDefault(Field type) {
                // Unlike checkbox, this requires both strings to be non-null and ignores case, so
                // "Yes" against a default of "yes" counts as default.
                return type.value != null && type.defaultValue != null && type.value.equalsIgnoreCase(type.defaultValue);
            }
        },;

        /**
         * Null for hidden and action, which have no holder class.
         */
        public final Class<? extends FilterItemHolder> clazz;

        Type(Class<? extends FilterItemHolder> clazz) {
            this.clazz = clazz;
        }

        public boolean hasChanged(Field type) {
            return !isDefault(type);
        }

        /**
         * By default return true
         */
        public boolean isDefault(Field type) {
            return true;
        }
    }

    public static class Data {
            public String hierarchy;

    }
}
