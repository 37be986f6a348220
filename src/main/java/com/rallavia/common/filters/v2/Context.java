/*
 * Holds one screen context of a filter definition: its nested child contexts, its filter and
 * display fields, and its sort options. merge folds a second context into this one by matching
 * names, so definitions and values can arrive in separate pieces. getJsonRequest flattens the
 * current filter into a Gson object. getPUTJsonRequestBody walks two filters field by field and
 * keeps only the fields whose values differ, recursing through group fields. isFilterSimilar uses
 * the same field-by-field walk to compare two filters without building anything.
 */
package com.rallavia.common.filters.v2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

public class Context {
    @SuppressWarnings({"unused", "CanBeFinal"})
    private static final String TAG = Context.class.getSimpleName();
    public String name;
    public String label;
    public Contexts contexts;
    public boolean showTotal;
    public boolean hideStatus;
    public Filter filter;
    public Fields fields;
    public List<Field.Item> sorters;
    public String defaultSort;

    public Context() {
        super();
    }

    /**
     * Starts with an empty child list so Contexts.addContext can hang deeper path segments under
     * this node.
     */
    public Context(String name) {
        this.name = name;
        this.contexts = new Contexts();
    }

    /**
     * Shares, rather than copies, every list and object of other, so clone is shallow and edits to
     * its fields or filter show in both.
     */
    public Context(Context other) {
        this(other.name,
                other.label,
                other.contexts,
                other.showTotal,
                other.hideStatus,
                other.filter,
                other.fields,
                other.sorters,
                other.defaultSort);
    }

    public Context(String name,
                   String label,
                   Contexts contexts,
                   boolean showTotal,
                   boolean hideStatus,
                   Filter filter,
                   Fields fields,
                   List<Field.Item> sorters,
                   String defaultSort) {
        this.name = name;
        this.label = label;
        this.contexts = contexts;
        this.showTotal = showTotal;
        this.hideStatus = hideStatus;
        this.filter = filter;
        this.fields = fields;
        this.sorters = sorters;
        this.defaultSort = defaultSort;
    }

    // Adds newField to modifiedFilter only where it differs from oldField
    private void compareAndWriteFilters(final Filter modifiedFilter, final Field oldField, final Field newField) {
        // Gets only the name plus value, values or children, so the written entry carries none of
        // the field's metadata, and types other than the listed ones write nothing.
        Field tempField = new Field();
        Object newValue, oldValue;
        switch (oldField.type) {
            case select:
            case checkbox:
            case radiogroup:
                oldValue = oldField.value;
                newValue = newField.value;

                // Checkbox values are normalized before the comparison: null or anything other
                // than a case-insensitive true becomes "false". For example, old null and new
                // "TRUE" become "false" and "true", so the field is written with "true"; old null
                // and new "no" both become "false" and nothing is written.
                if (oldField.type == Field.FieldType.checkbox) {
                    oldValue = oldValue != null ? oldValue : "false";
                    oldValue = ((String) oldValue).equalsIgnoreCase("true")? "true" : "false";
                    newValue = newValue != null ? newValue : "false";
                    newValue = ((String) newValue).equalsIgnoreCase("true")? "true" : "false";
                }

//                Check to see if the current value in the UI (by way of newField) is different from what is in the server (oldField)
                if (hasValueChanged((String) oldValue, (String) newValue)) {
                    tempField.name = newField.name;
                    tempField.value = (String) newValue;
                    modifiedFilter.add(tempField);
                }
                break;
            case multiselect:
                List<String> oldValues = oldField.values;
                List<String> newValues = newField.values;

//                Write out the field if it has no existing values vs modified values OR values have been modified
                if (hasValuesChanged(oldValues, newValues)) {
                    tempField.name = newField.name;
                    tempField.values = newField.values;
                    modifiedFilter.add(tempField);
                }

                break;
            // Recurses into the children and adds the group only when at least one child changed,
            // so an unchanged group leaves no empty entry.
            case group:
                tempField.name = newField.name;
                tempField.children = getPUTModifiedFilters(oldField.children, newField.children);
                if (tempField.children.size() > 0) {
                    modifiedFilter.add(tempField);
                }
        }
    }

    private static JsonArray getJsonArray(List<String> values) {
        JsonArray jsonArray = new JsonArray();
        for (String value : values) {
            jsonArray.add(new JsonPrimitive(value));
        }
        return jsonArray;
    }

    /**
     * Walks the modified side and looks each field up by name in the existing side, so fields
     * present only on the existing side are never visited; the result holds only the differing
     * fields.
     */
    private Filter getPUTModifiedFilters(Fields existingFilters, Fields modifiedFilters) {
        Filter filtersToSend = new Filter();

        for (Field filterField : modifiedFilters) {
            Field correctExistingField = existingFilters.findField(filterField.name);
            compareAndWriteFilters(filtersToSend, correctExistingField, filterField);
        }

        return filtersToSend;
    }

    private boolean hasValueChanged(String oldValue, String newValue) {
        // Null-aware equality: null against null is unchanged, and null against a value is
        // changed.
        return oldValue == null ? newValue != null : !oldValue.equals(newValue);
    }

    /**
     * Treats the lists as sets of selections. Lists of different sizes always count as changed,
     * and equal sizes count as unchanged only when every old value appears in the new list, so
     * order is ignored. For example, [a, b] against [b, a] is unchanged, [a, b] against [a, c] is
     * changed because b is missing, and [a] against [a, b] is changed by size alone.
     */
    private boolean hasValuesChanged(List<String> oldValues, List<String> newValues) {
        /*
         *  Assume there are changes until we can conclude otherwise
         */
        boolean hasChanges = true;

        /*
         * Lists are both null
         */
        if (oldValues == null && newValues == null) {
            hasChanges = false;
            /*
             * The old values is null, the submitted values are not null
             */
        } else if (oldValues == null && newValues != null) {
            hasChanges = true;
            /*
             * The old values are not null, the new values are null
             */
        } else if (oldValues != null && newValues == null) {
            hasChanges = true;

            /*
             * Both lists are not null
             */
        } else {
            /*
             * If the list sizes are the same, compare to see if any of the old values aren't still selected
             */
            if (oldValues.size() == newValues.size()) {
                hasChanges = false;
                for (String oldValue : oldValues) {
                    if (newValues.indexOf(oldValue) == -1) {
                        hasChanges = true;
                        break;
                    }
                }
            }
        }

        return hasChanges;
    }

    private boolean isFieldSimilar(Field field1, Field field2) {
        boolean equal = true;
        // Types not listed leave equal at true, so hidden or text fields never make two filters
        // differ.
        switch (field1.type) {
            case select:
            case checkbox:
            case radiogroup:
                String value1 = field1.value;
                String value2 = field2.value;
                equal = value1.equals(value2);
                break;
            case group:
                equal = isFilterSimilar(field1.children, field2.children);
                break;
            case multiselect:
                List<String> values1 = field1.values;
                List<String> values2 = field2.values;

                equal = !hasValuesChanged(values1, values2);
                break;
        }

        return equal;
    }

    @Override @SuppressWarnings("CloneDoesntCallSuperClone")
    public Context clone() {
        return new Context(this);
    }

    /**
     * Searches the display fields, not the filter, and returns the first name match, or null when
     * fields is null or nothing matches.
     */
    public Field findField(String name) {
        if (fields != null) {
            for (Field field : fields) {
                if (field.name.equals(name)) {
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * Only this context's filter is written, flattened into one object through writeJsonRequest.
     */
    public JsonObject getJsonRequest() {
        JsonObject fields = new JsonObject();
        writeJsonRequest(fields, filter);
        return fields;
    }

    /**
     * The returned context carries only originalContext's name and a filter of differences. Each
     * field of originalContext.filter is compared with the same-named field of this context's
     * filter, and changed values are taken from originalContext's side.
     */
    public FilterResponse getPUTJsonRequestBody(Context originalContext) {
        FilterResponse filterResponse = new FilterResponse();

        filterResponse.context = new Context();
        filterResponse.context.name = originalContext.name;

        filterResponse.context.filter = getPUTModifiedFilters(this.filter, originalContext.filter);

        return filterResponse;
    }

    /**
     * Visits only the fields of filter2, looking each up by name in filter1, and stops after the
     * first mismatch; fields that exist only in filter1 do not affect the result.
     */
    public boolean isFilterSimilar(Fields filter1, Fields filter2) {
        boolean similar = true;
        for (Field field : filter2) {
            if (!similar) break;
            Field currentField = filter1.findField(field.name);
            boolean tempSimilar=isFieldSimilar(currentField, field);
            similar &= tempSimilar;
        }

        return similar;
    }

    public boolean matches(Context context) {
        // Matches on name alone, and is false when either name or context is null.
        return name != null && context != null && name.equals(context.name);
    }

    /**
     * Merges by name at three levels: each child context, filter field and display field of the
     * argument is merged into every own entry with the same name. Entries that exist only in the
     * argument are not added, and a level is skipped when either side's list is null. Child
     * contexts merge recursively through this same method.
     */
    public void merge(Context context) {
        if (context != null) {
            if (contexts != null && context.contexts != null) {
                for (Context otherContext : context.contexts) {
                    for (Context ownContext : contexts) {
                        if (ownContext.matches(otherContext)) {
                            ownContext.merge(otherContext);
                        }
                    }
                }
            }
            if (filter != null && context.filter != null) {
                for (Field otherFilter : context.filter) {
                    for (Field ownFilter : filter) {
                        if (ownFilter.matches(otherFilter)) {
                            ownFilter.merge(otherFilter);
                        }
                    }
                }
            }
            if (fields != null && context.fields != null) {
                for (Field otherField : context.fields) {
                    for (Field field : fields) {
                        if (field.matches(otherField)) {
                            field.merge(otherField);
                        }
                    }
                }
            }
        }
    }

    public void writeJsonRequest(JsonObject filtersJsonRequest, Fields fields) {
        String jsonPair;
        List<String> jsonPairs;

        filtersJsonRequest = filter != null ? filtersJsonRequest : null;

        // Group children are written into the same object, so names form one flat namespace and a
        // later field with a repeated name replaces the earlier property. Types not listed, such
        // as text, label and action, are not written.
        for (Field field : fields) {
            switch (field.type) {
                case hidden:
                case select:
                case checkbox:
                case radiogroup:
                    jsonPair = field.value;
                    filtersJsonRequest.addProperty(field.name, jsonPair);
                    break;
                case multiselect:
                    jsonPairs = field.values;
                    filtersJsonRequest.add(field.name, getJsonArray(jsonPairs));
                    break;
                case group:
                    writeJsonRequest(filtersJsonRequest, field.children);
                    break;
            }
        }
    }
}
