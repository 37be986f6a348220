/*
 * Describes one filter field: the state it inherits from State (name, value, values, data), its
 * type and display metadata, its selectable items and defaults, and nested children for group
 * fields. merge combines fields so that a later definition with the same name overwrites only the
 * parts it sets. reset restores defaults, clone copies the structure, and isReference recognizes
 * an entry that holds nothing but a name. FieldType ties each type to the view holder class that
 * displays it, and Item is a sortable option with a label and a value.
 */
package com.rallavia.common.filters.v2;

import com.rallavia.common.ui.viewholder.v2.CheckboxItemHolder;
import com.rallavia.common.ui.viewholder.v2.FilterItemHolder;
import com.rallavia.common.ui.viewholder.v2.GroupHolder;
import com.rallavia.common.ui.viewholder.v2.LabelItemHolder;
import com.rallavia.common.ui.viewholder.v2.MultiSelectItemHolder;
import com.rallavia.common.ui.viewholder.v2.SingleSelectItemHolder;
import com.rallavia.common.ui.viewholder.v2.TextItemHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Field extends State {
    public FieldType type;
    public String label;
    public String relatedField;
    public List<Item> items;
    public List<String> defaultValues;
    public String defaultValue;
    public List<String> fields;
    public Fields children;
    public String proto;

    public Field() {
        super();
    }

    /**
     * Copies references only, so the lists, children and data map are shared with otherField,
     * unlike clone.
     */
    public Field(Field otherField) {
        this(otherField.name,
                otherField.type,
                otherField.label,
                otherField.relatedField,
                otherField.items,
                otherField.values,
                otherField.value,
                otherField.defaultValues,
                otherField.defaultValue,
                otherField.fields,
                otherField.children,
                otherField.data,
                otherField.proto);
    }

    public Field(String name,
                 FieldType type,
                 String label,
                 String relatedField,
                 List<Item> items,
                 List<String> values,
                 String value,
                 List<String> defaultValues,
                 String defaultValue,
                 List<String> fields,
                 Fields children,
                 Map<String, String> data,
                 String proto) {
        this.name = name;
        this.type = type;
        this.label = label;
        this.relatedField = relatedField;
        this.items = items;
        this.values = values;
        this.value = value;
        this.defaultValues = defaultValues;
        this.defaultValue = defaultValue;
        this.fields = fields;
        this.children = children;
        this.data = data;
        this.proto = proto;
    }

    /**
     * Drops the type and display metadata but keeps the name and current values; a field left with
     * only a name then satisfies isReference.
     */
    public void clearMetadata() {
        defaultValue = null;
        defaultValues = null;
        items = null;
        label = null;
        relatedField = null;
        type = null;
    }

    @Override
    @SuppressWarnings("CloneDoesntCallSuperClone")
    public Field clone() {
        // The lists are shallow-copied, so Item objects are shared. Children are deep-copied
        // through Fields.clone, and the data map is shared with the original.
        Field other = new Field();
        other.name = name;
        other.type = type;
        other.label = label;
        other.relatedField = relatedField;

        if (items != null) {
            other.items = (ArrayList<Item>) ((ArrayList)items).clone();
        } else {
            other.items = null;
        }

        if (values != null) {
            other.values = (ArrayList<String>) ((ArrayList)values).clone();
        } else {
            other.values = null;
        }

        other.value = value;

        if (defaultValues != null) {
            other.defaultValues = (ArrayList<String>) ((ArrayList)defaultValues).clone();
        } else {
            other.defaultValues = null;
        }

        other.defaultValue = defaultValue;

        if (fields != null) {
            other.fields = (ArrayList<String>) ((ArrayList)fields).clone();
        } else {
            other.fields = null;
        }

        if (children != null) {
            other.children = children.clone();
        } else {
            other.children = null;
        }

        other.data = data;
        other.proto = proto;
        return other;
    }

    public Appearance getFieldAppearance() {
        // Chooses a layout by item count: up to 4 items inline, 5 to 10 on a separate screen, and
        // over 10 on a screen with search. A field whose items are null counts as 0 and shows
        // inline.
        if(getNumItems() <= 4){
            return Appearance.INLINE;
        } else if (getNumItems() > 4 && getNumItems() <= 10) {
            return Appearance.SCREEN_NO_SEARCH;
        } else {
            return Appearance.SCREEN_SEARCH;
        }
    }

    public int getNumItems() {
        return items != null ? items.size() : 0;
    }

    /**
     * True only when name is set and every other field, including the inherited value, values and
     * data, is null.
     */
    public boolean isReference() {
        return name != null && type == null && label == null && relatedField == null && items == null &&
                values == null && value == null && defaultValue == null && defaultValues == null &&
                fields == null && children == null && data == null && proto == null;
    }

    public boolean matches(Field field) {
        return name != null && name.equals(field.name);
    }

    /**
     * Only a non-null field with the same name is merged. Each of type, defaults, fields, items,
     * label, value, values and proto that is non-null in field overwrites the own value, while
     * relatedField and data stay as they are. Children are merged recursively by name when both
     * sides have them, and this is returned for chaining.
     */
    public Field merge(Field field) {
        if (name != null && field != null && name.equals(field.name)) {
            if (field.type != null) {
                type = field.type;
            }
            if (field.defaultValue != null) {
                defaultValue = field.defaultValue;
            }
            if (field.defaultValues != null) {
                defaultValues = field.defaultValues;
            }
            if (field.fields != null) {
                fields = field.fields;
            }
            if (field.items != null) {
                items = field.items;
            }
            if (field.label != null) {
                label = field.label;
            }
            if (field.value != null) {
                value = field.value;
            }
            if (field.values != null) {
                values = field.values;
            }
            if (field.proto != null) {
                proto = field.proto;
            }
            if (field.children != null && children != null) {
                for (Field otherField : field.children) {
                    for (Field child : children) {
                        if (child.matches(otherField)) {
                            child.merge(otherField);
                        }
                    }
                }
            }
        }
        return this;
    }

    public void reset() {
        // A checkbox always ends up with a default of "true" or "false": a null default or any
        // other value becomes "false", so reset leaves the checkbox unchecked.
        if (type == FieldType.checkbox && (defaultValue == null || !defaultValue.equalsIgnoreCase("true"))) {
            defaultValue = "false";
        }

        // Groups reset each child. Other fields take defaultValue if it is set, otherwise
        // defaultValues, and keep their current values when both are null.
        if (type == FieldType.group) {
            for (Field field : children) {
               field.reset();
            }
        } else if (defaultValue != null) {
            value = new String(defaultValue);
        } else if (defaultValues != null) {
            // A new list, so later edits to values leave defaultValues untouched.
            values = new ArrayList<>(defaultValues);
        }
    }

    public void sortItems() {
        if (items != null) {
            Collections.sort(items);
        }
    }

    public enum Appearance {
        INLINE, SCREEN_NO_SEARCH, SCREEN_SEARCH
    }

    /**
     * Constant names match the type strings. clazz is the view holder class for the type and is
     * null for hidden and action.
     */
    public enum FieldType {
        hidden(null) {
            // This equals(String) overloads rather than overrides Object.equals; each constant
            // returns true only for its own lowercase name, and the base version returns false.
            public boolean equals(String type) {
                return type.equals(HIDDEN);
            }
        },
        checkbox(CheckboxItemHolder.class) {
            public boolean equals(String type) {
                return type.equals(CHECKBOX);
            }
        },
        multiselect(MultiSelectItemHolder.class) {
            public boolean equals(String type) {
                return type.equals(MULTISELECT);
            }
        },
        radiogroup(SingleSelectItemHolder.class) {
            public boolean equals(String type) {
                return type.equals(RADIOGROUP);
            }
        },
        group(GroupHolder.class) {
            public boolean equals(String type) {
                return type.equals(GROUP);
            }
        },
        action(null) {
            public boolean equals(String type) {
                return type.equals(ACTION);
            }
        },
        select(SingleSelectItemHolder.class) {
            public boolean equals(String type) {
                return type.equals(SELECT);
            }
        },
        text(TextItemHolder.class) {
            public boolean equals(String type) {
                return type.equals(TEXT);
            }
        },
        label(LabelItemHolder.class) {
            public boolean equals(String type) {
                return type.equals(LABEL);
            }
        };

        private static final String HIDDEN = "hidden";
        private static final String CHECKBOX = "checkbox";
        private static final String MULTISELECT = "multiselect";
        private static final String RADIOGROUP = "radiogroup";
        private static final String GROUP = "group";
        private static final String ACTION = "action";
        private static final String SELECT = "select";
        private static final String TEXT = "text";
        private static final String LABEL = "label";

        public final Class<? extends FilterItemHolder> clazz;

        FieldType(Class<? extends FilterItemHolder> clazz) {
            this.clazz = clazz;
        }

        public boolean equals(String type) {
            return false;
        }
    }

    /**
     * An option of a field; compareTo lets sortItems order the items by label.
     */
    public static class Item implements Comparable<Item> {
        public String label;
        public String value;
        public String relatedValue;

        public Item() {
        }

        /**
         * A single string serves as both label and value.
         */
        public Item(String value) {
            this(value, value);
        }

        public Item(String label, String value) {
            this(label, value, null);
        }

        public Item(String label, String value, String relatedValue) {
            this.label = label;
            this.value = value;
            this.relatedValue = relatedValue;
        }

        @Override
        public int compareTo(Item obj) {
            // Orders by label, ignoring case. A null item on the other side sorts this item first,
            // and null labels sort last.
            if (obj == null) {
                return -1;
            }
            if (label == null) {
                return obj.label == null ? 0 : 1;
            }
            return obj.label == null ? -1 : label.toLowerCase().compareTo(obj.label.toLowerCase());
        }
    }
}
