/*
 * Captures a field's name, value and values for analytics; the values array is shared with the
 * field, not copied.
 */
package com.rallavia.common.filters;

import com.rallavia.common.analytics.Record;

/**
 * An analytics record of filter state
 */
public class FieldRecord extends Record<Field> {

    public String name;

    public String value;

    public String[] values;

    public FieldRecord(Field field) {
        name = field.name;
        value = field.value;
        values = field.values;
    }
}
